/*
 * Shows a supervision work order in six tabs and offers a menu of operations on it. The order
 * summary arrives through ARouter as passInfo. refreshDetail pushes it into the view state's
 * orderInfo event, which the controller answers by loading the detail JSON into detailObject.
 * refreshContent then builds the pager on the first value and updates the existing tab fragments
 * on later ones. Menu choices are written to the view state's request events for the controller to
 * run, and EventBus notices of an assignment or a needed refresh reload the detail after a delay.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.data.model.AssignSupervisorBody;
import com.jalmelio.gelivable.data.model.AssignWebsiteBody;
import com.jalmelio.gelivable.data.model.EngineerInfo;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;
import com.jalmelio.gelivable.fragment.SuperviseDetailProductFragment;
import com.jalmelio.gelivable.fragment.SuperviseMainDetailFinishFragment;
import com.jalmelio.gelivable.fragment.SuperviseMainDetailOperationFragment;
import com.jalmelio.gelivable.fragment.SimpleFormFragment;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.dialog.AssignTaskDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.KeyValue;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionCache;
import unnamed.SuperviseOrderMainDetailBinding;

@Route(path = "/page/supervise/main/detail")
public class SuperviseOrderMainDetailActivity extends BizViewExtraActivity<
        SuperviseOrderMainDetailViewState, SuperviseOrderMainDetailController> {

    /**
     * The order of these titles fixes the tab positions that the adapter's getItem(position) switch and
     * updateFragments rely on, from 0 to 5.
     */
    private static final String[] tabTitles = {
            "\u57fa\u672c\u4fe1\u606f",
            "\u4ea7\u54c1\u4fe1\u606f",
            "\u9500\u552e\u4fe1\u606f",
            "\u5176\u4ed6\u4fe1\u606f",
            "\u64cd\u4f5c\u660e\u7ec6",
            "\u5b8c\u5de5\u660e\u7ec6"
    };

    /**
     * This is set in initContentView, and the pager helpers below dereference it, so they only
     * work after that point.
     */
    private SuperviseOrderMainDetailBinding binding;

    /**
     * refreshDetail, the pager pages and the operations menu all read its stage, status and
     * supervisoryTicketId.
     */
    @Autowired(name = "passInfo")
    public SuperviseOrderResult.SuperviseOrderItemInfo passInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so passInfo is already filled when the base
        // activity's creation steps run.
        ARouter.getInstance().inject(this);

        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy and routes KeyValue events to
        // onEventMainThread on the main thread.
        EventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue event) {
        if (event == null) {
            return;
        }

        // The controller posts these same strings after a successful assignment or cancellation;
        // any other key is ignored.
        if (StringUtils.isOneOf(event.key, "event_assign_success", "event_refresh_supervise_detail")) {
            ThreadUtils.postDelayed(() -> refreshDetail(), 500L);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_supervise_order_main_detail;
    }

    @Override
    public void initContentView(View rootView) {
        super.initContentView(rootView);
        getViewExtras().getTitleBar().setTitle("\u5de5\u5355\u8be6\u60c5");

        binding = SuperviseOrderMainDetailBinding.bind(this.rootView);
        // Tabs take their titles from the adapter's getPageTitle once setupPagerAdapter installs
        // the adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A limit equal to the tab count keeps every page's fragment instantiated alongside the
        // current one, not just its neighbours.
        binding.viewPager.setOffscreenPageLimit(tabTitles.length);
        binding.nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                showOperationMenu();
            }
        });

        // This is the first load; the pager itself is only built when the resulting detailObject
        // value arrives.
        refreshDetail();
    }

    /**
     * Called once, on the first detailObject value, so each page is created from that first
     * object; later values reach the pages through updateFragments.
     */
    private void setupPagerAdapter(JsonObject object) {
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                // Positions 0, 2 and 3 are form pages bound to the same detail JSON with different
                // layouts, 1 gets the mxList product array, and 4 and 5 receive only passInfo's
                // ticket id, plus its stage for 4.
                if (position == 0) {
                    return SimpleFormFragment.newInstance(R.layout.fragment_supervise_main_detail_basic, object);
                } else if (position == 1) {
                    return SuperviseDetailProductFragment.newInstance(getViewState().dataHolder.getMxList());
                } else if (position == 2) {
                    return SimpleFormFragment.newInstance(R.layout.fragment_supervise_main_detail_sale, object);
                } else if (position == 3) {
                    return SimpleFormFragment.newInstance(R.layout.fragment_create_supervise_order_other, object);
                } else if (position == 4) {
                    return SuperviseMainDetailOperationFragment.newInstance(passInfo.stage, passInfo.supervisoryTicketId);
                } else if (position == 5) {
                    return SuperviseMainDetailFinishFragment.newInstance(passInfo.supervisoryTicketId);
                } else {
                    // This branch is not reached while getCount returns the six titles.
                    return new Fragment();
                }
            }
        });
    }

    /**
     * Looks pages up by the tag FragmentPagerAdapter gives them, "android:switcher:" plus the
     * pager id, a colon and the position, and returns null when that page has no fragment yet; the
     * cast is unchecked.
     */
    private <T extends Fragment> T findFragment(int index) {
        return (T) getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + index);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // detailObject drives the tabs, and createdTicketId, set when a stage 2 ticket is created
        // or reported as existing, opens the create page.
        getViewState().dataHolder.detailObject.observe(this, this::refreshContent);
        getViewState().dataHolder.createdTicketId.observe(this, this::openCreateStage2);
    }

    private void refreshContent(JsonObject object) {
        // A null adapter marks the first detail delivery.
        if (binding.viewPager.getAdapter() == null) {
            setupPagerAdapter(object);
        } else {
            updateFragments(object);
        }
    }

    /**
     * Opens the create page with the stage 2 ticket id, then finishes, so this screen is removed
     * from the back stack.
     */
    private void openCreateStage2(Integer ticketId) {
        ARouter.getInstance().build("/page/supervise/create")
                .withInt("supervisoryTicketId", ticketId)
                .navigation();

        finish();
    }

    private void refreshDetail() {
        // Clearing the cached menu forces showOperationMenu to rebuild its items on the next tap.
        selectorDialog = null;
        // Setting orderInfo, even to the same object, makes the controller fetch the detail again.
        getViewState().eventHolder.orderInfo.setValue(passInfo);
    }

    private void updateFragments(JsonObject object) {
        // Indexes whose pages don't exist yet give null and match no branch; the operation and
        // finish pages are told to refresh rather than handed the JSON.
        for (int index = 0; index < tabTitles.length; index++) {
            Fragment fragment = findFragment(index);

            if (fragment instanceof SimpleFormFragment) {
                ((SimpleFormFragment) fragment).setFormValue(object);

            } else if (fragment instanceof SuperviseDetailProductFragment) {
                ((SuperviseDetailProductFragment) fragment).showProducts(getViewState().dataHolder.getMxList());

            } else if (fragment instanceof SuperviseMainDetailOperationFragment) {
                ((SuperviseMainDetailOperationFragment) fragment).refresh(true);

            } else if (fragment instanceof SuperviseMainDetailFinishFragment) {
                ((SuperviseMainDetailFinishFragment) fragment).refresh(true);
            }
        }
    }

    private SelectorDialog selectorDialog;
    private AssignTaskDialog assignWebsiteDialog;
    private AssignTaskDialog assignWorkerDialog;

    /**
     * The menu is built once and cached until refreshDetail clears it. A stage 1 order in COMPLETE
     * gets the create item. WEBSITE_ASSIGNED and TO_SUPERVISORY both map to the assignWorker value
     * under different labels. NEW, WEBSITE_ASSIGNED and TO_SUPERVISORY allow cancelling, and
     * refresh is always added. For example, a stage 2 order in TO_SUPERVISORY shows three items.
     */
    private void showOperationMenu() {
        if (selectorDialog == null) {
            List<SelectorDialog.SelectorItem> items = new ArrayList<>();

            if (passInfo.stage == 1 && StringUtils.isEqual(passInfo.status, "COMPLETE")) {
                items.add(new SelectorDialog.DefaultItem("\u521b\u5efa\u4e8c\u9636\u6bb5\u76d1\u7406\u5355", "createSuperviseOrder"));
            }

            if (StringUtils.isEqual(passInfo.status, "WEBSITE_ASSIGNED")) {
                items.add(new SelectorDialog.DefaultItem("\u6d3e\u5de5\u7a0b\u5e08", "assignWorker"));
            }

            if (StringUtils.isEqual(passInfo.status, "TO_SUPERVISORY")) {
                items.add(new SelectorDialog.DefaultItem("\u6539\u6d3e\u5de5\u7a0b\u5e08", "assignWorker"));
            }

            if (StringUtils.isOneOf(passInfo.status, "NEW", "WEBSITE_ASSIGNED", "TO_SUPERVISORY")) {
                items.add(new SelectorDialog.DefaultItem("\u53d6\u6d88", "cancel"));
            }

            items.add(new SelectorDialog.DefaultItem("\u5237\u65b0\u6570\u636e", "refresh"));
            selectorDialog = SelectorDialog.createWithTitle(this, "\u8bf7\u9009\u62e9\u64cd\u4f5c\u9879", items);
            selectorDialog.setListener(new SelectorDialog.SelectListener() {
                @Override
                public void onItemSelected(int position, SelectorDialog.SelectorItem item) {
                    // Dispatch is on the item's value, not its label, so both worker labels share
                    // one branch.
                    switch (item.getValue()) {
                        case "assignWebsite":
                            if (assignWebsiteDialog == null) {
                                assignWebsiteDialog = new AssignTaskDialog(SuperviseOrderMainDetailActivity.this,
                                        AssignTaskDialog.Type.WEBSITE, null, null);
                                assignWebsiteDialog.setOnConfirmListener((isConfirmed, group) -> assignWebsite(isConfirmed, group));
                            }

                            assignWebsiteDialog.show();
                            break;

                        case "assignWorker":
                            if (assignWorkerDialog == null) {
                                // The dialog is created once per activity; its engineer query body
                                // takes spid from the loaded detail and the user's wdno, so
                                // detailObject must already hold a detail.
                                assignWorkerDialog = new AssignTaskDialog(SuperviseOrderMainDetailActivity.this, AssignTaskDialog.Type.WORKER,
                                        new EngineerInfo.Body(getViewState().dataHolder.getSupervisoryId(),
                                                              SessionCache.getUserInfoMain().wdno, "\u5b89\u88c5,\u7ef4\u4fee,\u76d1\u7406"),
                                        null
                                );
                                assignWorkerDialog.setOnConfirmListener((isConfirmed, selectorItem) -> assignWorker(isConfirmed, selectorItem));
                            }

                            assignWorkerDialog.show();
                            break;

                        case "refresh":
                            refreshDetail();
                            break;

                        case "createSuperviseOrder":
                            // The controller answers with a create call, whose resulting id comes
                            // back through createdTicketId to openCreateStage2.
                            getViewState().eventHolder.createStage2Ticket.setValue(String.valueOf(passInfo.supervisoryTicketId));
                            break;

                        case "cancel":
                            // On success, the controller posts a refresh event that comes back to
                            // onEventMainThread.
                            getViewState().eventHolder.cancelTicket.setValue(String.valueOf(passInfo.supervisoryTicketId));
                            break;

                        default:
                            break;
                    }
                }

                @Override
                public void onCancel() {

                }

                private void assignWebsite(Boolean isConfirmed, SelectorDialog.SelectorItem group) {
                    // The selected group's value is converted to an int and sent as the website id
                    // together with the ticket id.
                    getViewState().eventHolder.assignWebsiteRequest.setValue(new AssignWebsiteBody(passInfo.supervisoryTicketId, StringUtils.toInt(group.getValue())));
                }

                private void assignWorker(Boolean isConfirmed, SelectorDialog.SelectorItem selectorItem) {
                    // The chosen worker's title and value are sent with the ticket id as the
                    // supervisor assignment body.
                    getViewState().eventHolder.assignSupervisorRequest.setValue(new AssignSupervisorBody(passInfo.supervisoryTicketId,
                            selectorItem.getTitle(), selectorItem.getValue()));
                }
            });
        }

        selectorDialog.show();
    }

}
