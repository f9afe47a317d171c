/*
 * Shows an installation work order as a row of icon tabs over a ViewPager of fragments, driven by
 * InstallOrderController through the shared view state. Setup injects the routed order fields,
 * registers on the event bus and posts the order id as the label event. The controller then loads
 * the detail and publishes the detail, the tab list and the first selection, in that order. The
 * first tab list builds the tabs and the pager adapter; later ones, after a refresh event from the
 * bus, only broadcast the new detail to the fragments. Tab clicks go through the tabIndex event
 * and come back as tabSelection, which selects the tab and moves the pager.
 */
package com.jalmelio.gelivable;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.constant.TabType;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.InstallTabPagerAdapter;
import unnamed.KeyValue;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmelio.gelivable.SearchWorkOrderMainActivity.Refreshable;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/install/order")
public class InstallOrderActivity extends BizViewExtraActivity<InstallOrderViewState, InstallOrderController> {

    private static final String logTag = "InstallOrderActivity";

    /**
     * Tab list from the first tabs update, filled with labels and icons; it is the same list
     * object the controller published.
     */
    private List<TabInfo> tabInfos;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private InstallTabPagerAdapter pagerAdapter;

    static class TabViewHolder {
        LinearLayout root;
        TextView label;
        ImageView icon;
    }

    /**
     * Created in initContentView, before any tabs update can arrive; addTabs attaches it to every
     * tab view.
     */
    private View.OnClickListener tabClickListener;

    /**
     * The three routed fields are filled by ARouter.inject in initContentView and passed unchanged
     * to the pager adapter.
     */
    @Autowired(name = "order_status_param")
    public OrderStatus orderStatus;

    @Autowired(name = "order_id_param")
    public String orderId;

    @Autowired(name = "appoint_time")
    public String appointTime;

    /**
     * Set only by the refresh bus event and never cleared, so once true every later tabs update
     * broadcasts a refresh instead of rebuilding the tabs.
     */
    private boolean refreshing = false;
    private boolean orderFinished = false;
    /**
     * Latest detail from the detail observer; it is read when the adapter is built and when a
     * refresh event is posted.
     */
    private InstallDetail installDetail;

    /**
     * Sets the label and selector icon for each known tab type in place and returns the same list;
     * tabs of any other type are left unchanged.
     */
    private List<TabInfo> fillTabData(List<TabInfo> tabTemp) {
        for (int i = 0; i < tabTemp.size(); i++) {
            TabInfo tabInfo = tabTemp.get(i);

            TabType tabType = tabInfo.type;
            if (tabType == TabType.INSTALL_ORDER_DETAIL) {
                // 工单详情
                tabInfo.setData("工单详情", R.drawable.selector_order_detail);
            } else if (tabType == TabType.INSTALL_DATA_COLLECT) {
                // 采集数据
                tabInfo.setData("采集数据", R.drawable.selector_data_collect);
            } else if (tabType == TabType.INSTALL_DATA_COLLECTED) {
                // 已经采集
                tabInfo.setData("已经采集", R.drawable.selector_data_collected);
            } else if (tabType == TabType.INSTALL_ORDER_GO_FINISH) {
                // 完结工单
                tabInfo.setData("完结工单", R.drawable.selector_order_go_finish);
            }
        }

        return tabTemp;
    }

    /**
     * Builds a vertical, clickable icon-over-label view in code; sizes are in dp and converted to
     * pixels with the screen density.
     */
    private IndexActivity.TabHolder createTabViewHolder() {
        final float density = this.getResources().getDisplayMetrics().density;

        IndexActivity.TabHolder holder = new IndexActivity.TabHolder();
        // 创建root容器
        LinearLayout layoutRoot = new LinearLayout(this);
        layoutRoot.setGravity(Gravity.CENTER);
        layoutRoot.setOrientation(LinearLayout.VERTICAL);
        layoutRoot.setClickable(true);

        // 初始化图标布局
        ImageView ivIcon = new ImageView(this);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adding 0.5 rounds to the nearest pixel: a density of 2.0 gives 54.5, which becomes 54
        // px, and 1.5 gives 41 px.
        iconLp.width = iconLp.height = (int) (27 * density + 0.5f);
        iconLp.gravity = Gravity.CENTER;
        ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        layoutRoot.addView(ivIcon);
        ivIcon.setLayoutParams(iconLp);

        // 初始化text布局
        TextView tvName = new TextView(this);
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLp.gravity = Gravity.CENTER;
        labelLp.topMargin = (int) (2 * density + 0.5f);
        tvName.setSelected(false);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        layoutRoot.addView(tvName);
        tvName.setLayoutParams(labelLp);

        holder.layout = layoutRoot;
        holder.label = tvName;
        holder.icon = ivIcon;

        return holder;
    }

    private void addTabs(List<TabInfo> tabInfos) {
        final int bkgColor = getResources().getColor(android.R.color.transparent);
        final ColorStateList textColor = getResources().getColorStateList(R.color.selector_tab_text_color);

        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tabInfo = tabInfos.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            // The tab's own view is made not clickable, so only the custom view's listener reacts
            // and selection goes through the view state.
            final View tabV = tab.view;
            tabV.setClickable(false);

            IndexActivity.TabHolder holder = createTabViewHolder();
            holder.label.setText(tabInfo.name);
            holder.label.setTextColor(textColor);
            holder.icon.setImageResource(tabInfo.drawable);

            tab.setCustomView(holder.layout);
            tab.setTag(tabInfo);
            final LinearLayout layoutTabRoot = holder.layout;
            // The plain tag holds the Integer index that tabClickListener reads; the second tag,
            // keyed by R.id.tag, carries the TabInfo.
            layoutTabRoot.setTag(i);
            layoutTabRoot.setTag(R.id.tag, tabInfo);

            layoutTabRoot.setOnClickListener(tabClickListener);

            layoutTabRoot.setBackgroundColor(bkgColor);

            // Added without selecting it; selection happens only when tabSelection is published.
            tabLayout.addTab(tab, false);
        }
    }

    @Override
    public void initContentView(View container) {
        super.initContentView(container);

        // Injection must run before orderId is posted at the end of this method.
        ARouter.getInstance().inject(this);
        // Paired with the unregister call in onDestroy.
        EventBus.register(this);

        getViewExtras().getTitleBar().setTitle(getString(R.string.install_order_detail));
        getViewExtras().getTitleBar().setRightIcon(R.drawable.ic_more_info);

        // 首先移除现存的fragment
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }

        viewPager = container.findViewById(R.id.vp_install_tab_fragments);
        tabLayout = container.findViewById(R.id.tl_install_tab_indicator);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position p shows pager page p + 1. With a three-page adapter, tab 1 shows
                // page 2, while tab 2 returns early because 2 + 2 > 3.
                if (tab.getPosition() + 2 > viewPager.getAdapter().getCount()) {
                    return;
                }
                viewPager.setCurrentItem(tab.getPosition() + 1, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The fragment is looked up by a tag built from the pager id and the current page,
                // and it is refreshed only if it implements Refreshable.
                int currentItem = viewPager.getCurrentItem();
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + currentItem);

                if (fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh();
                }
            }
        });

        tabClickListener = new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Reads the index stored by addTabs and publishes it as an event; the controller
                // turns it into tabSelection.
                int index = (Integer) v.getTag();
                getViewState().eventHolder.tabIndex.setValue(index);
            }
        };

        // Posting the order id as the label starts the controller's first detail request.
        getViewState().eventHolder.label.setValue(orderId);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.tabs.observe(this, new Observer<List<TabInfo>>() {
            @Override
            public void onChanged(@Nullable List<TabInfo> tabTemp) {
                // Null lists are ignored.
                if (tabTemp == null) return;

                // The first list builds the tabs and the adapter; once refreshing is set, the new
                // detail is sent to the fragments over the bus instead.
                if (!refreshing) {
                    tabInfos = fillTabData(tabTemp);
                    addTabs(tabInfos);
                    pagerAdapter = new InstallTabPagerAdapter(getSupportFragmentManager(),
                            tabInfos,
                            orderStatus,
                            orderId,
                            installDetail, appointTime);

                    viewPager.setAdapter(pagerAdapter);
                } else {
                    // The refresh event carries the current installDetail, and it is tagged
                    // order_finish_tag if a finish was reported.
                    KeyValue keyValue = new KeyValue("event_refresh_order_detail_fragment");
                    keyValue.value = installDetail;
                    if (orderFinished) keyValue.tag = "order_finish_tag";

                    EventBus.post(keyValue);
                }
            }
        });

        getViewState().dataHolder.tabSelection.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // getTabAt returns null for an index outside the added tabs, so such selections
                // are dropped.
                TabLayout.Tab tabAt = tabLayout.getTabAt(integer);
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        });

        getViewState().dataHolder.detail.observe(this, new Observer<InstallDetail>() {
            @Override
            public void onChanged(InstallDetail detail) {
                // Shown after every successful load, including refreshes.
                getViewExtras().toast().show("获取工单信息成功");
                installDetail = detail;
            }
        });

        getViewState().dataHolder.expanded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The failure toast is shown whatever value was published.
                getViewExtras().toast().show("获取工单信息失败，请返回重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.unregister(this);
    }

    /**
     * Handles two bus keys on the main thread; any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue data) {
        if (data == null) return;

        if (StringUtils.isEqual(data.key, "event_data_collected_fragment_navigation")) {
            // A fragment asks for another tab; the value must be an Integer index.
            getViewState().eventHolder.tabIndex.setValue((Integer) data.value);
        }
        if (StringUtils.isEqual(data.key, "event_refresh_order_detail")) {
            // A refresh marks later tabs updates as refreshes, and a value matching
            // order_finish_tag (ignoring case) marks the order finished. Posting the label again
            // makes the controller reload the detail.
            refreshing = true; // 设置为刷新
            if (data.value != null && StringUtils.isEqualIgnoreCase((String) data.value, "order_finish_tag")) {
                orderFinished = true;
            }
            getViewState().eventHolder.label.setValue(orderId);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {

            // If the tabs are not built yet, getTabAt returns null and select throws, which the
            // catch below logs and ignores.
            int index = savedInstanceState.getInt("tab-index");
            TabLayout.Tab tabAt = tabLayout.getTabAt(index);

            tabAt.select();
        } catch (Exception e) {
            // ignore it.
            Log.e(logTag, "onRestoreInstanceState: ");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the selected position, which is -1 when no tab is selected.
        outState.putInt("tab-index", tabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_install_order;
    }

}
