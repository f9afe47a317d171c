/*
 * Shows one installation work order as a row of tabbed pages and offers an action menu for acting
 * on it. The order id arrives as a routed extra, and loadDetail pushes it into the view state's
 * loadAzDetail event. Each azDetail value that comes back reaches showDetail, which builds the
 * pager on the first value and refreshes the existing pages after that. Menu choices open dialogs
 * that are built on first use, and their results are written as bodies into view-state events.
 * Event bus messages with assignment or refresh keys can switch the page and schedule a reload
 * half a second later.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.EngineerInfo;
import com.jalmelio.gelivable.data.model.WebsiteInfo;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.fragment.InstallMainDetailFinishFragment;
import com.jalmelio.gelivable.fragment.SimpleFormFragment;
import com.jalmelio.gelivable.fragment.InstallMessageFragment;
import com.jalmelio.gelivable.fragment.SuperviseOperationFragment;
import com.jalmelio.gelivable.fragment.SuperviseProductFragment;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.dialog.AddChildMessageDialog;
import com.jalmelio.gelivable.view.dialog.AssignTaskDialog;
import com.jalmelio.gelivable.view.dialog.CloseOrderDialog;
import com.jalmelio.gelivable.view.dialog.FeedbackDialog;
import com.jalmelio.gelivable.view.dialog.InputDialog;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.view.form.OptionsProviderHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ToastUtils;
import unnamed.SessionCache;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.DebouncedClickListener;
import unnamed.SuperviseOrderMainDetailBinding;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.KeyValue;
import unnamed.EventBus;

@Route(path = "/page/az/main/detail")
public class InstallOrderMainDetailActivity extends BizViewExtraActivity<InstallOrderMainDetailViewState, InstallOrderMainDetailController> implements OptionsProviderHolder {
    /**
     * Option providers keyed by name and filled once in onCreate; form views look them up by these
     * keys through getProviders.
     */
    private final Map<String, SelectItemView.OptionsProvider> providers = new HashMap<>();

    // 安装工单id
    @Autowired(name = "pgguid")
    public String pgguid;
    /**
     * Name of a Tab constant, such as TAB_FINISH, to select when the pager is first set up; it is
     * compared with Tab.name(), not with the page title.
     */
    @Autowired(name = "default")
    public String defaultTabName;

    private SuperviseOrderMainDetailBinding binding;

    /**
     * Built the first time the menu opens and then reused. loadDetail clears it, so the next open
     * asks the controller again for the actions that fit the reloaded order.
     */
    private SelectorDialog actionDialog;

    /**
     * Each dialog below is created on its first pick from the menu and kept for later picks, so
     * values passed to its constructor, such as spid or phone numbers, are the ones read at that
     * first use.
     */
    private AssignTaskDialog assignWebsiteDialog;
    private AssignTaskDialog assignWorkerDialog;
    private FeedbackDialog feedbackDialog;
    private CloseOrderDialog closeOrderDialog;
    private InputDialog activationDialog;
    private InputDialog closeOrder2Dialog;
    private AddChildMessageDialog newRemarkDialog;
    private AddChildMessageDialog newChildMessageDialog;
    private InputDialog reAssignDialog;

    /**
     * Finds a page that FragmentPagerAdapter has already created, using the tag it gives each
     * item, built from the pager id and the position. It returns null for a page not yet made, and
     * the unchecked cast gives the caller whatever type it asks for.
     */
    private <T extends Fragment> T getTabFragment(int index) {
        return (T) getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + index);
    }

    /**
     * The adapter is null only before the first detail arrives, so the first value builds the
     * pages and every later value updates them in place.
     */
    private void showDetail(WorkOrder.AzMainDetail detail) {
        if (binding.viewPager.getAdapter() == null) {
            setupTabs(detail);
        } else {
            refreshTabs(detail);
        }
    }

    /**
     * Walks the current pages by position and hands each one the matching part of the detail; a
     * position with no fragment yet gives null and falls through every instanceof check.
     */
    private void refreshTabs(WorkOrder.AzMainDetail detail) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            Fragment fragment = getTabFragment(i);
            if (fragment instanceof SimpleFormFragment) {
                SimpleFormFragment simpleFormFragment = (SimpleFormFragment) fragment;
                // Three pages use SimpleFormFragment and are told apart by title. Only the
                // other-info page was created with a title; the basic and sale pages have none,
                // and both take tblAzAssignLcLs.
                if (Tab.TAB_OTHER.title.equals(simpleFormFragment.getTitle())) {
                    simpleFormFragment.setFormValue(detail.getOtherInfo());
                } else {
                    simpleFormFragment.setFormValue(detail.tblAzAssignLcLs);
                }
            } else if (fragment instanceof SuperviseProductFragment) {
                ((SuperviseProductFragment) fragment).setData(detail.tblAzAssignMx);
            } else if (fragment instanceof InstallMessageFragment) {
                ((InstallMessageFragment) fragment).setData(detail.tblAzAssignXzyd);
            } else if (fragment instanceof SuperviseOperationFragment) {
                ((SuperviseOperationFragment) fragment).setData(detail.tblAzAssignFkmx);
            } else if (fragment instanceof InstallMainDetailFinishFragment) {
                ((InstallMainDetailFinishFragment) fragment).requestLoad(true);
            }
        }
    }

    /**
     * Picks which tabs to show, attaches an adapter that creates each page from the detail
     * captured here, then selects the requested starting tab.
     */
    private void setupTabs(WorkOrder.AzMainDetail detail) {
        List<Tab> tabs = new ArrayList<>();
        for (Tab tab : Tab.values()) {
            tabs.add(tab);
        }
        // With no read-status list in the detail, the read tab is dropped, so every tab after it
        // moves one position to the left.
        if (detail.tblAzAssignXzyd == null) {
            tabs.remove(Tab.TAB_READ);
        }
        // Keeping every page alive lets refreshTabs reach each one by tag, instead of missing
        // pages that were destroyed off screen.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).title;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                Tab tab = tabs.get(position);
                switch (tab) {
                    case TAB_BASIC:
                        return SimpleFormFragment.newInstance(R.layout.fragment_az_main_detail_basic, detail.tblAzAssignLcLs);
                    case TAB_SALE:
                        return SimpleFormFragment.newInstance(R.layout.fragment_az_main_detail_sale, detail.tblAzAssignLcLs);
                    case TAB_PRODUCT:
                        return SuperviseProductFragment.newInstance(detail.tblAzAssignMx);
                    case TAB_OTHER:
                        return SimpleFormFragment.newInstance(R.layout.fragment_create_work_order_other, detail.getOtherInfo(), Tab.TAB_OTHER.title);
                    case TAB_READ:
                        return InstallMessageFragment.newInstance(detail.tblAzAssignXzyd);
                    case TAB_OPERATE:
                        return SuperviseOperationFragment.newInstance(detail.tblAzAssignFkmx);
                    case TAB_FINISH:
                        return InstallMainDetailFinishFragment.newInstance(detail.id);
                }
                // No Tab constant reaches this line; the switch has no default, so the method
                // needs a return after it.
                return new Fragment();
            }
        });

        // Only the constant whose name equals defaultTabName is looked up. For example,
        // "TAB_FINISH" gives position 6 with all seven tabs, or 5 when the read tab is dropped. A
        // name that matches no constant changes nothing.
        if (defaultTabName != null) {
            for (Tab tab : Tab.values()) {
                if (tab.name().equals(defaultTabName)) {
                    // positions shift when the read tab is left out
                    int position = tabs.indexOf(tab);
                    // A negative index means the named tab was dropped, which can only happen to
                    // TAB_READ, so no page is selected.
                    if (position >= 0) {
                        binding.viewPager.setCurrentItem(position);
                    }
                }
            }
        }
    }

    /**
     * Each observe method here raises its load event and then observes the matching LiveData, with
     * this activity as the lifecycle owner, passing each value to the form's listener. The view
     * argument is not read, and every call adds another observer.
     */
    private void observeUserProp(SelectItemView view, SelectItemView.OnOptionsLoadedListener onOptionsLoadedListener) {
        getViewState().eventHolder.loadUserProps.setValue(Boolean.TRUE);
        getViewState().dataHolder.userProps.observe(this, onOptionsLoadedListener::onOptionsLoaded);
    }

    private void observeSource(SelectItemView view, SelectItemView.OnOptionsLoadedListener onOptionsLoadedListener) {
        getViewState().eventHolder.loadSources.setValue(Boolean.TRUE);
        getViewState().dataHolder.sources.observe(this, onOptionsLoadedListener::onOptionsLoaded);
    }

    private void observeVip(SelectItemView view, SelectItemView.OnOptionsLoadedListener onOptionsLoadedListener) {
        getViewState().eventHolder.loadVips.setValue(Boolean.TRUE);
        getViewState().dataHolder.vips.observe(this, onOptionsLoadedListener::onOptionsLoaded);
    }

    private void observeSaleType(SelectItemView view, SelectItemView.OnOptionsLoadedListener onOptionsLoadedListener) {
        getViewState().eventHolder.loadSaleTypes.setValue(Boolean.TRUE);
        getViewState().dataHolder.saleTypes.observe(this, onOptionsLoadedListener::onOptionsLoaded);
    }

    private void observeSaleCompany(SelectItemView view, SelectItemView.OnOptionsLoadedListener onOptionsLoadedListener) {
        getViewState().eventHolder.loadSaleCompanies.setValue(Boolean.TRUE);
        getViewState().dataHolder.saleCompanies.observe(this, onOptionsLoadedListener::onOptionsLoaded);
    }

    /**
     * Reloads the order. Clearing actionDialog makes the next menu open rebuild its item list from
     * the fresh state, and setting pgguid on loadAzDetail starts the request whose result arrives
     * through azDetail.
     */
    private void loadDetail() {
        actionDialog = null;
        getViewState().eventHolder.loadAzDetail.setValue(pgguid);
    }

    private void showActionMenu() {
        if (actionDialog == null) {
            // The menu items come from the controller. Each item's value is a key matched by the
            // switch below, and any key not listed there shows a placeholder toast.
            actionDialog = SelectorDialog.createWithTitle(this, "请选择操作项", getViewController().getAvailableActions());
            actionDialog.setListener(new SelectorDialog.SelectListener() {
                @Override
                public void onItemSelected(int i, SelectorDialog.SelectorItem selectorItem) {
                    switch (selectorItem.getValue()) {
                        case "assignWebsite":
                            if (assignWebsiteDialog == null) {
                                // The website dialog gets a query body built from the logged-in
                                // user's wdno and the order's spid, with null in the worker slot;
                                // assignWorker below is the reverse.
                                WebsiteInfo.Body body = new WebsiteInfo.Body("售后", SessionCache.getUserInfoMain().wdno, getViewState().dataHolder.getSpid());
                                assignWebsiteDialog = new AssignTaskDialog(InstallOrderMainDetailActivity.this, AssignTaskDialog.Type.WEBSITE, null, body);
                                // Here this is the anonymous listener, so the method reference
                                // points to the listener's private assignWebsite below.
                                assignWebsiteDialog.setOnConfirmListener(this::assignWebsite);
                            }
                            assignWebsiteDialog.show();
                            break;
                        case "assignWorker":
                            if (assignWorkerDialog == null) {
                                EngineerInfo.Body body = new EngineerInfo.Body(getViewState().dataHolder.getSpid(), SessionCache.getUserInfoMain().wdno, "安装");
                                assignWorkerDialog = new AssignTaskDialog(InstallOrderMainDetailActivity.this, AssignTaskDialog.Type.WORKER, body, null);
                                assignWorkerDialog.setOnConfirmListener(this::assignWorker);
                            }
                            assignWorkerDialog.show();
                            break;
                        case "refresh":
                            // Reloading also drops this menu, so it is rebuilt the next time it
                            // opens.
                            loadDetail();
                            break;
                        case "newRemark":
                            if (newRemarkDialog == null) {
                                // The callback given here is finishAfterSubmit, which closes the
                                // activity.
                                newRemarkDialog = new AddChildMessageDialog(InstallOrderMainDetailActivity.this, AddChildMessageDialog.Type.REMARK, pgguid, this::finishAfterSubmit);
                            }
                            newRemarkDialog.show();
                            break;
                        case "feedback":
                            if (feedbackDialog == null) {
                                feedbackDialog = new FeedbackDialog(InstallOrderMainDetailActivity.this, pgguid, "过程反馈", getViewState().dataHolder.getPhoneNumbers());
                            }
                            feedbackDialog.show();
                            break;
                        case "newMessage":
                            // Opens the create-order page with the install type, passing the
                            // current detail as serialized by the data holder.
                            ARouter.getInstance().build("/page/work/order/create")
                                    .withString("type", WorkOrderType.INSTALL.getName())
                                    .withString("data", getViewState().dataHolder.buildDetailJson())
                                    .navigation();
                            break;
                        case "closeOrder":
                            if (closeOrderDialog == null) {
                                closeOrderDialog = new CloseOrderDialog(InstallOrderMainDetailActivity.this, pgguid, getViewState().dataHolder.getPhoneNumbers());
                            }
                            closeOrderDialog.show();
                            break;
                        case "activation":
                            if (activationDialog == null) {
                                activationDialog = new InputDialog(InstallOrderMainDetailActivity.this, "激活", "激活理由");
                                activationDialog.setCallback(this::activate);
                            }
                            activationDialog.show();
                            break;
                        case "closeOrder2":
                            if (closeOrder2Dialog == null) {
                                closeOrder2Dialog = new InputDialog(InstallOrderMainDetailActivity.this, "关闭工单", "关闭反馈内容");
                                closeOrder2Dialog.setCallback(this::closeOrder2);
                            }
                            closeOrder2Dialog.show();
                            break;
                        case "reAssign":
                            if (reAssignDialog == null) {
                                reAssignDialog = new InputDialog(InstallOrderMainDetailActivity.this, "工单改派信息", "改派反馈内容");
                                reAssignDialog.setCallback(this::reAssign);
                            }
                            reAssignDialog.show();
                            break;
                        case "newChildMessage":
                            if (newChildMessageDialog == null) {
                                newChildMessageDialog = new AddChildMessageDialog(InstallOrderMainDetailActivity.this, AddChildMessageDialog.Type.CHILD_MESSAGE, pgguid, this::finishAfterChildMessage);
                            }
                            newChildMessageDialog.show();
                            break;
                        case "resetCount":
                            // Sends the order id straight to the resetCount event, with no dialog
                            // to confirm.
                            getViewState().eventHolder.resetCount.setValue(pgguid);
                            break;
                        default:
                            ToastUtils.show("TODO 待添加...");
                    }
                }

                @Override
                public void onCancel() {

                }

                // Builds the assign-to-website body from the chosen item; the cast needs the item
                // to be a WebsiteInfo.Item, or it throws ClassCastException. A null assistYp is
                // stored as it is in isyp but gives "否" in azandps, because
                // Boolean.TRUE.equals(null) is false.
                private void assignWebsite(Boolean assistYp, SelectorDialog.SelectorItem website) {
                    CreateWorkOrder.InstallDetailAssignWebsiteBody body = new CreateWorkOrder.InstallDetailAssignWebsiteBody();
                    body.pgguids = pgguid;
                    body.jspgwdmc = website.getTitle();
                    body.jspgwdno = website.getValue();
                    body.jspgwdxtbh = ((WebsiteInfo.Item) website).xtwdbh;
                    body.isyp = assistYp;
                    body.azandps = Boolean.TRUE.equals(assistYp) ? "是" : "否";
                    getViewState().eventHolder.assignWebsite.setValue(body);
                }

                // Works like assignWebsite, but for a worker: the item must be an
                // EngineerInfo.Item, and the flag is stored only as the "是"/"否" text.
                private void assignWorker(Boolean installOrRepair, SelectorDialog.SelectorItem worker) {
                    CreateWorkOrder.InstallDetailAssignWorkerBody body = new CreateWorkOrder.InstallDetailAssignWorkerBody();
                    body.pgguids = pgguid;
                    body.azrenid = ((EngineerInfo.Item) worker).renid;
                    body.azrenmc = worker.getTitle();
                    body.azandps = Boolean.TRUE.equals(installOrRepair) ? "是" : "否";
                    getViewState().eventHolder.assignWorker.setValue(body);
                }

                private void finishAfterSubmit() {
                    finish();
                }

                // Each of these three methods wraps the order id and the typed text in its own
                // body type and writes it to its own event.
                private void activate(String remark) {
                    getViewState().eventHolder.activateOrder.setValue(new CreateWorkOrder.ActiveOrderBody(pgguid, remark));
                }

                private void closeOrder2(String remark) {
                    getViewState().eventHolder.closeOrder.setValue(new CreateWorkOrder.CloseOrder2Body(pgguid, remark));
                }

                private void reAssign(String remark) {
                    getViewState().eventHolder.reAssign.setValue(new CreateWorkOrder.InstallDetailReAssignBody(pgguid, remark));
                }

                private void finishAfterChildMessage() {
                    finish();
                }
            });
        }
        actionDialog.show();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_supervise_order_main_detail;
    }

    @Override
    public Map<String, SelectItemView.OptionsProvider> getProviders() {
        return providers;
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        getViewExtras().getTitleBar().setTitle("工单详情");
        binding = SuperviseOrderMainDetailBinding.bind(rootView);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                showActionMenu();
            }
        });
        // The first load starts here; the pager is built only when its result reaches showDetail.
        loadDetail();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // In the shown code this subscription is the only path by which pages get built or
        // updated.
        getViewState().dataHolder.azDetail.observe(this, this::showDetail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so pgguid and defaultTabName already hold their
        // extras for the rest of creation.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // This registration is undone in onDestroy, so onEventMainThread is not called after the
        // activity is gone.
        EventBus.register(this);
        SelectItemView.OptionsProvider userPropProvider = this::observeUserProp;
        SelectItemView.OptionsProvider saleCompanyProvider = this::observeSaleCompany;
        SelectItemView.OptionsProvider saleTypeProvider = this::observeSaleType;
        SelectItemView.OptionsProvider sourceProvider = this::observeSource;
        SelectItemView.OptionsProvider vipProvider = this::observeVip;

        // These keys are the names form views ask getProviders for.
        providers.put("userProp", userPropProvider);
        providers.put("source", sourceProvider);
        providers.put("vip", vipProvider);
        providers.put("saleType", saleTypeProvider);
        providers.put("saleCompany", saleCompanyProvider);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, and only the assignment-success and refresh keys have any effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue event) {
        if (event == null) {
            return;
        }
        if (StringUtils.isOneOf(event.key, "event_assign_success", "event_refresh_install_detail")) {
            // For example, a Tab value of TAB_OPERATE is at position 5 with all tabs, or 4 when
            // the read tab was dropped; comparing titles finds it either way. With no adapter yet,
            // nothing is selected.
            if (event.value instanceof Tab) {
                // positions shift when the read tab is left out, so match the page title
                PagerAdapter adapter = binding.viewPager.getAdapter();
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    if (((Tab) event.value).title.equals(adapter.getPageTitle(i))) {
                        binding.viewPager.setCurrentItem(i);
                    }
                }
            }
            // The reload waits 500 ms and, through loadDetail, also clears the cached action menu.
            ThreadUtils.postDelayed(this::loadDetail, 500L);
        }
    }

    /**
     * Every tab the page can show, in display order. Constants are matched by name for
     * defaultTabName, and by title for events and for the other-info form page.
     */
    public enum Tab {
        TAB_BASIC("基本信息"),
        TAB_SALE("销售信息"),
        TAB_PRODUCT("产品信息"),
        TAB_OTHER("其他信息"),
        TAB_READ("新增要求阅读情况"),
        TAB_OPERATE("操作明细"),
        TAB_FINISH("完工明细");

        /**
         * The outer class reads this field directly, which Java allows for a private field of a
         * nested type.
         */
        private String title;

        Tab(String title) {
            this.title = title;
        }

    }
}
