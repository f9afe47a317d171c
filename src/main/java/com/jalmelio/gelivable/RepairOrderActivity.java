/*
 * Shows one repair work order as a row of custom tabs above a ViewPager, driven by
 * RepairOrderViewState and RepairOrderController. After the router fills the order id, status and
 * appointment time, the id is posted as the keyword event, and the controller loads the order
 * detail from it. When the controller publishes the detail and the tab list, the activity builds
 * the tab views and a pager adapter. A tab tap posts its index as an event, the controller echoes
 * it back as tabIndex, and selecting that tab moves the pager. The selected tab position is saved
 * and restored across recreation.
 */
package com.jalmelio.gelivable;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.constant.TabType;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.RepairDetail;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.RepairOrderPagerAdapter;
import com.jalmelio.gelivable.SearchWorkOrderMainActivity.Refreshable;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/repair/order")
public class RepairOrderActivity extends BizViewExtraActivity<RepairOrderViewState, RepairOrderController> {
    private static final String TAG = "RepairOrderActivity";

    @Autowired(name = "repair_order_id_param")
    public String orderId;

    @Autowired(name = "repair_order_status_param")
    public OrderStatus orderStatus;

    @Autowired(name = "appoint_time")
    public String appointTime;

    private List<TabInfo> tabs;
    private TabLayout tabLayout;
    /**
     * Every custom tab view gets this one listener in addTabs; it is assigned in initContentView,
     * and if it were still null when addTabs ran, the tab views would get no click handler.
     */
    private View.OnClickListener tabClickListener;
    private ViewPager viewPager;
    private RepairOrderPagerAdapter adapter;
    /**
     * Filled by the detail observer and handed to the pager adapter when the tabs arrive; the
     * controller posts the detail before the tabs.
     */
    private RepairDetail detail;
    /**
     * Sets the label and selector icon for each known tab type in place and returns the same list;
     * a tab of any other type keeps whatever name and drawable it had.
     */
    private List<TabInfo> applyTabData(final List<TabInfo> tabInfos) {
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo e = tabInfos.get(i);
            TabType type = e.type;
            if (type == TabType.REPAIR_ORDER_DETAIL) {
                e.setData("工单详情", R.drawable.selector_order_detail);
            } else if (type == TabType.REPAIR_DATA_COLLECT) {
                e.setData("采集数据", R.drawable.selector_data_collect);
            } else if (type == TabType.REPAIR_DATA_COLLECTED) {
                e.setData("已经采集", R.drawable.selector_data_collected);
            } else if (type == TabType.REPAIR_ORDER_GO_FINISH) {
                e.setData("完结工单", R.drawable.selector_order_go_finish);
            }
        }
        return tabInfos;
    }
    static class TabViewHolder {
        LinearLayout layout;
        ImageView icon;
        TextView label;
    }
    /**
     * 动态创建tab头
     *
     * @return IndexActivity.TabHolder
     */
    private IndexActivity.TabHolder createTabView() {

        // Converts dp to pixels, with +0.5 rounding to nearest; at density 3 the 2dp gap is (int)
        // 6.5 = 6 px and the 27dp icon below is (int) 81.5 = 81 px.
        final float scale = getResources().getDisplayMetrics().density;
        final int space = (int) (2 * scale + 0.5f);

        final LinearLayout ll = new LinearLayout(this);
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setClickable(true);

        ImageView icon = new ImageView(this);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.height = iconLayoutParams.width = (int) (27 * scale + 0.5f);
        iconLayoutParams.gravity = Gravity.CENTER;

        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ll.addView(icon);
        icon.setLayoutParams(iconLayoutParams);

        TextView label = new TextView(this);
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.gravity = Gravity.CENTER;
        labelLayoutParams.topMargin = space;
        label.setSelected(false);
        // The label size is in dp, not sp, so it does not follow the user's font scale.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        ll.addView(label);
        label.setLayoutParams(labelLayoutParams);
        IndexActivity.TabHolder holder = new IndexActivity.TabHolder();
        holder.layout = ll;
        holder.icon = icon;
        holder.label = label;
        return holder;
    }

    /**
     * Builds one TabLayout tab per TabInfo, in list order, each with a custom vertical
     * icon-plus-label view whose text colour comes from a selector state list.
     */
    private void addTabs(final List<TabInfo> tabInfos) {

        final int transparent = getResources().getColor(android.R.color.transparent);
        final ColorStateList colorList =
                getResources().getColorStateList(R.color.selector_tab_text_color);
        int index = 0;

        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo info = tabInfos.get(i);
            final TabLayout.Tab tab = tabLayout.newTab();
            // The built-in tab view is made unclickable so taps land on the custom layout and go
            // through the debounced listener and the controller, instead of TabLayout selecting
            // directly.
            tab.view.setClickable(false);
            final IndexActivity.TabHolder holder = createTabView();
            holder.label.setText(info.name);
            holder.label.setTextColor(colorList);
            holder.icon.setImageResource(info.drawable);
            tab.setCustomView(holder.layout);
            tab.setTag(info);

            final LinearLayout layout = holder.layout;
            // The view tag holds the tab position (equal to i here), which the click listener
            // casts back to int; the TabInfo is kept under a separate key so it does not overwrite
            // the position.
            layout.setTag(index++);
            layout.setTag(R.id.tag, info);
            layout.setOnClickListener(tabClickListener);
            layout.setBackgroundColor(transparent);
            // Tabs are added unselected; the first selection comes from the tabIndex value the
            // controller sets to 0 after loading.
            tabLayout.addTab(tab, false);
        }

    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // Injection must run before orderId is posted as the keyword event at the end of this
        // method, or the controller would receive no id.
        ARouter.getInstance().inject(this);

        getViewExtras().getTitleBar().setTitle(getString(R.string.repair_order_detail));
        getViewExtras().getTitleBar().setRightIcon(R.drawable.ic_more_info);

        // Fragments restored by the FragmentManager are removed so the adapter created later
        // builds fresh pages; commitAllowingStateLoss avoids the exception a normal commit throws
        // once state has been saved.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }


        viewPager = contentView.findViewById(R.id.vp_repair_tab_fragments);

        tabLayout = contentView.findViewById(R.id.tl_repair_tab_indicator);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position p shows pager page p + 1, and the tap is ignored unless the adapter
                // has at least p + 2 pages; for example the fourth tab (p = 3) needs 5 pages and
                // then shows page 4.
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
                int current = viewPager.getCurrentItem();
                // Finds the current page by the tag ViewPager's FragmentPagerAdapter gives its
                // pages, so tapping the already-selected tab refreshes that page if it supports
                // refreshing.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                        "android:switcher:" + viewPager.getId() + ":" + current);
                if (fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh();
                }
            }
        });


        tabClickListener = new DebouncedClickListener() {

            @Override
            public void onClicked(final View v) {
                // Reads the position stored as the view tag in addTabs and routes it through the
                // controller rather than selecting the tab here.
                final int index = (int) v.getTag();
                ((RepairOrderViewState.Event) (getViewState().eventHolder)).tabIndexEvent.setValue(index);
            }
        };


        ((RepairOrderViewState.Event) (getViewState().eventHolder)).keywordEvent.setValue(orderId);


    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // Each non-null tab list is labelled, turned into tab views and wrapped in a new adapter
        // that also carries the order status, id, detail and appointment time.
        getViewState().dataHolder.tabs.observe(this, new Observer<List<TabInfo>>() {
            @Override
            public void onChanged(@Nullable List<TabInfo> tabInfos) {
                if (tabInfos == null) {
                    return;
                }
                RepairOrderActivity.this.tabs = applyTabData(tabInfos);

                addTabs(RepairOrderActivity.this.tabs);
                // The detail passed here is whatever the detail observer last stored, so a detail
                // that arrives after this point does not reach this adapter.
                adapter = new RepairOrderPagerAdapter(
                        getSupportFragmentManager(),
                        RepairOrderActivity.this.tabs, RepairOrderActivity.this.orderStatus, RepairOrderActivity.this.orderId, RepairOrderActivity.this.detail, RepairOrderActivity.this.appointTime);
                viewPager.setAdapter(adapter);
            }
        });
        getViewState().dataHolder.tabIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // getTabAt returns null for an index outside the current tab range, in which case
                // nothing is selected.
                TabLayout.Tab tab = tabLayout.getTabAt(integer);
                if (tab != null) {
                    tab.select();
                }


            }
        });

        getViewState().dataHolder.detail.observe(this, new Observer<RepairDetail>() {
            @Override
            public void onChanged(RepairDetail detail) {
                // The controller sets the detail only from a successful load, so this success
                // toast accompanies each new detail.
                getViewExtras().toast().show("获取工单信息成功");
                RepairOrderActivity.this.detail = detail;
            }
        });
        // The controller sets this only on a server error, so any value shown here is treated as a
        // failed load.
        getViewState().dataHolder.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                getViewExtras().toast().show("获取工单信息失败，请返回重试");
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_repair_order;
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the saved tab; if no tab exists at that index yet, getTabAt returns null, and
        // the resulting exception is caught and only logged.
        try {
            int index = savedInstanceState.getInt("tab-index");
            tabLayout.getTabAt(index).select();
        } catch (Exception e) {
            Log.e(TAG, "onRestoreInstanceState: ");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // getSelectedTabPosition returns -1 when no tab is selected, and that value is saved as
        // is.
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        outState.putInt("tab-index", selectedTabPosition);
        super.onSaveInstanceState(outState);
    }
}
