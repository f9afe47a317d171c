/*
 * Hosts the work-order centre with three tabs (repair, install and supervise) backed by a
 * ViewPager and a FragmentPagerAdapter. workOrderTypes fixes the tab order; page titles, the pages
 * themselves, tab selection and the search page's type all index into it. The fragment listens on
 * EventBus from onCreate to onDestroy. A tab-change event switches tabs, and success events call
 * finishRefresh on the current page when it is a BaseWorkOrderTypeFragment. The title bar's search
 * icon opens the search page for the type of the page currently shown.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.WorkOrderType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.FragmentWorkOrderMainBinding;
import unnamed.KeyValue;
import unnamed.RepairViewModel;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 工单主界面
 * <p>
 * 分维修、安装、督办
 */
public class WorkOrderMainFragment extends LazyViewPagerFragment<WorkOrderMainViewState, WorkOrderMainController> {

    /**
     * Array index equals tab and page position; for example INSTALL is position 1.
     */
    private static final WorkOrderType[] workOrderTypes = new WorkOrderType[]{WorkOrderType.REPAIR, WorkOrderType.INSTALL, WorkOrderType.SUPERVISE};

    private FragmentWorkOrderMainBinding binding;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_work_order_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscription covers the whole fragment
        // lifetime.
        EventBus.register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue event) {
        if (event == null) {
            return;
        }
        // The event value must be a WorkOrderType. A failed cast is caught and logged, and the tab
        // stays as it is.
        if (StringUtils.isEqual(event.key, "event_order_tab_change")) {
            try {
                WorkOrderType type = (WorkOrderType) event.value;
                selectTab(type);
            } catch (Exception ex) {
                LogUtils.error(ex);
            }
        } else if (StringUtils.isOneOf(event.key, "event_assign_success", "event_recheck_success","event_refresh_supervise_detail")) {
            Fragment item = findChildFragment(binding.tabLayout.getSelectedTabPosition());
            if (item instanceof BaseWorkOrderTypeFragment) {
                BaseWorkOrderTypeFragment baseWorkOrderTypeFragment = (BaseWorkOrderTypeFragment) item;
                baseWorkOrderTypeFragment.finishRefresh();
            }
        }
    }

    /**
     * Scans the whole array. A type that matches nothing, such as null, leaves tabIndex at 0 and
     * selects the first tab.
     */
    private void selectTab(WorkOrderType tartegtType) {
        int i = 0;
        int tabIndex = 0;
        for (; i < workOrderTypes.length; ++i) {
            if (tartegtType == workOrderTypes[i]) {
                tabIndex = i;
            }
        }
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex));
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        // The right-icon clicks are observed with the view lifecycle owner and routed to
        // onSearchClick.
        getViewExtras().getTitleBar().setTitle("工单中心");
        getViewExtras().getTitleBar().setRightIcon(R.drawable.ic_search);
        ((RepairViewModel) getViewExtras().getTitleBar().getStateHolder()).observeRightClick(getViewLifecycleOwner(), this::onSearchClick);

        binding = FragmentWorkOrderMainBinding.bind(contentChildView);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A limit equal to the tab count keeps every page alive, so findChildFragment can find
        // pages other than the visible one.
        binding.viewPager.setOffscreenPageLimit(workOrderTypes.length);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return workOrderTypes.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return workOrderTypes[position].getName();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any type not handled here gets a blank Fragment.
                switch (workOrderTypes[position]) {
                    case REPAIR:
                        return new RepairWorkOrderMainFragment();
                    case INSTALL:
                        return new WorkOrderMainInstallItem();
                    case SUPERVISE:
                        return new SuperviseOrderFragment();
                    default:
                        return new Fragment();
                }
            }
        });
    }

    /**
     * Passes the name of the type at the pager's current position, for example the install type's
     * name when page 1 is shown.
     */
    private void onSearchClick(Boolean unit) {
        // 打开搜索页面
        ARouter.getInstance().build("/page/work/order/main/search").withString("workOrderType", workOrderTypes[binding.viewPager.getCurrentItem()].getName()).navigation();
    }

    private <T extends Fragment> T findChildFragment(int position)// 根据ViewPager的id和位置查找子fragment
    {
        // Relies on FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tag. It
        // returns null for a page that has not been created yet, and the cast to T is unchecked.
        return (T) getChildFragmentManager().findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + position);
    }
}
