/*
 * Screen that shows a supervision ticket as four tabbed pages and lets the user assign it to a
 * website. ARouter fills supervisoryTicketId before creation, and initContentView posts it as the
 * spid event. CreateSuperviseOrderController loads the ticket detail and stores the JSON in
 * dataHolder.response, whose observer here builds the pager. The next button opens a one-item
 * operation dialog that leads to an AssignTaskDialog, and the confirmed choice is posted as the
 * website event for the controller to submit.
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
import com.jalmelio.gelivable.data.model.AssignWebsiteBody;
import com.jalmelio.gelivable.fragment.SimpleFormFragment;
import com.jalmelio.gelivable.fragment.SuperviseDetailProductFragment;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.dialog.AssignTaskDialog;
import com.jalmelio.gelivable.view.form.OptionsProviderHolder;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CreateSuperviseOrderBinding;
import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/supervise/create")
public class CreateSuperviseOrderActivity extends BizViewExtraActivity<CreateSuperviseOrderViewState, CreateSuperviseOrderController>
        implements OptionsProviderHolder {

    /**
     * The tab count comes from this array: getCount, getPageTitle and the offscreen limit all read
     * it, so the four titles line up with positions 0 to 3 in getItem.
     */
    private static final String[] tabTitles = new String[] { "基本信息", "产品信息", "安装信息", "其它信息" };
    /**
     * Returned by getProviders; this class puts no entries into it.
     */
    private final Map<String, SelectItemView.OptionsProvider> selectItemProviders = new HashMap<>();

    @Autowired(name = "supervisoryTicketId")
    public int supervisoryTicketId;

    private CreateSuperviseOrderBinding viewBinding;
    private SelectorDialog operationDialog;
    private AssignTaskDialog assignTaskDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the field already holds the Intent's value
        // before the base creation begins.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_create_supervise_order;
    }

    @Override
    public void initContentView(View containerView) {
        super.initContentView(containerView);
        getViewExtras().getTitleBar().setTitle(getString(R.string.supervise_create_supervise_title));

        viewBinding = CreateSuperviseOrderBinding.bind(rootView);
        // The tabs are linked before any adapter exists; TabLayout fills them when
        // setupPagerAdapter later sets the adapter, once the detail has loaded.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);
        // A limit equal to the tab count (4) keeps every page alive once it is created, so the
        // form pages are not torn down as the user moves between tabs.
        viewBinding.viewPager.setOffscreenPageLimit(tabTitles.length);

        viewBinding.nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                showOperationDialog();
            }
        });

        // 加载页面数据
        getViewState().eventHolder.spid.setValue(supervisoryTicketId);
    }

    /**
     * Builds the operation dialog on first use and reuses it afterwards, so its listener and the
     * AssignTaskDialog it creates are each set up only once.
     */
    private void showOperationDialog() {
        if(operationDialog == null) {
            List<SelectorDialog.SelectorItem> items = new ArrayList<>();
            // The value assignWebsite is the key matched by the switch in onItemSelected.
            items.add(new SelectorDialog.DefaultItem("派下级网点", "assignWebsite"));

            operationDialog = SelectorDialog.createWithTitle(this, "请选择操作项", items);
            operationDialog.setListener(new SelectorDialog.SelectListener() {
                private void assignWebsite(Boolean isConfirm, SelectorDialog.SelectorItem selectedItem) {
                    // Pairs the ticket id with the selected item's value turned into an int and
                    // posts it as the website event, which makes the controller submit the
                    // assignment.
                    getViewState().eventHolder.website.setValue(new AssignWebsiteBody(supervisoryTicketId,
                            StringUtils.toInt(selectedItem.getValue())));
                }

                @Override
                public void onItemSelected(int position, SelectorDialog.SelectorItem item) {
                    // The single item always yields assignWebsite; any other value would fall
                    // through without action.
                    switch (item.getValue()) {
                        case "assignWebsite": {
                            // Created lazily with the WEBSITE type and reused for later
                            // selections, keeping its one confirm listener.
                            if(assignTaskDialog == null) {
                                assignTaskDialog = new AssignTaskDialog(CreateSuperviseOrderActivity.this,
                                        AssignTaskDialog.Type.WEBSITE, null, null);
                                assignTaskDialog.setOnConfirmListener(((isConfirm, selectedItem) -> assignWebsite(isConfirm, selectedItem)));
                            }

                            assignTaskDialog.show();
                            break;
                        }

                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        operationDialog.show();
    }

    /**
     * A fresh adapter is set for each response, so a reload rebuilds the pages around the new
     * JSON; the three form pages share the same object.
     */
    private void setupPagerAdapter(final JsonObject object) {
        viewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                if(position == 0) {
                    return SimpleFormFragment.newInstance(R.layout.fragment_create_supervise_basic, object);
                } else if(position == 1) {
                    // The product page gets its list from the data holder's getMxList when the
                    // page is created, not from the JSON passed in.
                    return SuperviseDetailProductFragment.newInstance(
                            getViewState().dataHolder.getMxList());
                } else if(position == 2) {
                    return SimpleFormFragment.newInstance(R.layout.fragment_create_supervise_install, object);
                } else if(position == 3) {
                    return SimpleFormFragment.newInstance(R.layout.fragment_create_supervise_order_other, object);
                }
                // Reached only if getCount returned more than the four handled positions.
                return new Fragment();
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        // Each new detail value rebuilds the pager.
        getViewState().dataHolder.response.observe(this, (jsonObject -> {
            setupPagerAdapter(jsonObject);
        }));
    }

    @Override
    public Map<String, SelectItemView.OptionsProvider> getProviders() {
        return selectItemProviders;
    }

}
