/*
 * Shows one accessory's details as label/value rows under two tabs, driven by
 * AccessoryDetailViewState. On setup it reads the sku from the route, publishes it as skuQuery for
 * the controller, and wires tab clicks to tabSelection. The controller answers through three data
 * holders: loading builds the two tabs, selectedTab highlights a tab and swaps the list's rows,
 * and detail fills both row lists. accessoryPairs and businessPairs are buffers shared by the
 * detail and selectedTab observers, and both observers hand them to the single PairAdapter.
 */
package com.jalmelio.gelivable;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.constant.TabType;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.AccessoryItemDetail;
import com.jalmelio.gelivable.data.model.Pair;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.PairAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/accessory/detail")
public class AccessoryDetailActivity extends BizViewExtraActivity<AccessoryDetailViewState, AccessoryDetailController> {


    /**
     * Filled by ARouter.inject in initContentView from the intent extra "accessory_detail_param".
     * It stays null when the extra is absent.
     */
    @Autowired(name = "accessory_detail_param")
    public String sku;

    private TabLayout tabLayout;
    private View.OnClickListener tabClickListener;
    private RecyclerView detailList;
    private PairAdapter adapter;

    /**
     * Mirrors the last dataHolder.selectedTab value. The detail observer reads it to pick which
     * list to show when data arrives after a tab change.
     */
    private int selectedTab = 0;



    /**
     * Rows for the first and second tab. They are created empty in initContentView and filled by
     * the detail observer, so a tab selected before data arrives shows an empty list.
     */
    private List<Pair> accessoryPairs;
    private List<Pair> businessPairs;

    /**
     * Builds the two tab descriptors in display order. Their list positions 0 and 1 become the tab
     * indices that selectedTab uses.
     */
    private List<TabInfo> buildTabInfos() {
        List<TabInfo> infos = new ArrayList<>();
        TabInfo accessoryInfo = new TabInfo(TabType.ACCESSORY_DETAIL);
        accessoryInfo.setData("配件属性", 0);
        infos.add(accessoryInfo);

        TabInfo bizInfo = new TabInfo(TabType.ACCESSORY_DETAIL);
        bizInfo.setData("业务属性", 0);
        infos.add(bizInfo);
        return infos;
    }

    /**
     * Inflates one custom tab view without a parent and caches its title and status views.
     */
    private TabViewHolder createTabViewHolder() {
        TabViewHolder holder = new TabViewHolder();
        holder.rootView = LayoutInflater.from(this).inflate(R.layout.layout_msg_tab_item, null);
        holder.titleView = holder.rootView.findViewById(R.id.tv_msg_type);
        holder.statusIcon = holder.rootView.findViewById(R.id.view_select_status);
        return holder;
    }


    private void addTabs(List<TabInfo> infos) {
        for (int i = 0; i < infos.size(); i ++) {
            TabInfo info = infos.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            // The tab's own view stops taking clicks. Taps then reach the custom view's debounced
            // listener, and the selection changes only through the view state.
            tab.view.setClickable(false);
            TabViewHolder holder = createTabViewHolder();

            holder.titleView.setText(info.name);
            // 默认未选中
            holder.statusIcon.setSelected(false);
            tab.setCustomView(holder.rootView);
            // 设置tag
            tab.setTag(info);

            View rootView = holder.rootView;
            // The click listener casts this position tag back to int: tapping the second tab
            // yields 1, which becomes tabSelection 1. The TabInfo goes under a separate tag id so
            // it does not overwrite the position.
            rootView.setTag(i);
            rootView.setTag(R.id.tag, info);
            // tabClickListener is read here, so initContentView must assign it before the loading
            // observer first runs addTabs.
            rootView.setOnClickListener(tabClickListener);

            // Added unselected; the selectedTab observer does the selecting.
            tabLayout.addTab(tab, false);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_accessory_detail;
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);

        // Injection must come before sku is published as skuQuery below, since it fills sku from
        // the intent.
        ARouter.getInstance().inject(this);

        getViewExtras().getTitleBar().setTitle("配件清单详情");

        tabLayout = findViewById(R.id.tab_accessory_category);

        tabClickListener = new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The position goes to tabSelection, the controller copies it into
                // dataHolder.selectedTab, and the selectedTab observer then selects the tab and
                // swaps the rows.
                int pos = (int) v.getTag();
                getViewState().eventHolder
                        .tabSelection.setValue(pos);
            }
        };

        detailList = findViewById(R.id.rv_accessory_detail_list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailList.setLayoutManager(manager);
        adapter = new PairAdapter(this);
        detailList.setAdapter(adapter);

        accessoryPairs = new ArrayList<>();
        businessPairs = new ArrayList<>();

        // Hands the injected sku to the controller, whose skuQuery observer starts the detail
        // request.
        getViewState().eventHolder
                .skuQuery.setValue(sku);

        detailList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);


                // Only the first row gets a top gap and every row gets a bottom gap. Rows are
                // therefore separated by a single 10 dp gap, with another 10 dp above the first
                // row.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtil.dp2px(10.0F);
                }
                outRect.bottom = DensityUtil.dp2px(10.0F);

            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Tabs are built whenever the controller sets loading, whatever Boolean value
                // arrives.
                addTabs(buildTabInfos());
            }
        });

        getViewState().dataHolder.selectedTab.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                selectedTab = integer;

                // getTabAt returns null for an index with no tab, for example when selectedTab
                // arrives before the tabs exist, so the select call is guarded.
                TabLayout.Tab tab = tabLayout.getTabAt(integer);
                if (tab != null) {
                    tab.select();
                }

                // Zero shows the accessory rows; any other index shows the business rows.
                if (integer == 0) {
                    adapter.setData(accessoryPairs);
                } else {
                    adapter.setData(businessPairs);
                }
            }
        });

        getViewState().dataHolder.detail.observe(this, new Observer<AccessoryItemDetail>() {
            @Override
            public void onChanged(AccessoryItemDetail accessoryItemDetail) {
                // A null detail leaves both lists and the adapter untouched.
                if (accessoryItemDetail == null) return;

                // Rows are appended in the order they are displayed.
                accessoryPairs.add(new Pair("物料代码", accessoryItemDetail.commodity_sku));
                accessoryPairs.add(new Pair("物料名称", accessoryItemDetail.sku_name));
                accessoryPairs.add(new Pair("配件数量", accessoryItemDetail.accessories_count + accessoryItemDetail.unit));
                accessoryPairs.add(new Pair("报废时间", accessoryItemDetail.scrap_time));
                accessoryPairs.add(new Pair("明细号/原材料", accessoryItemDetail.detail_no));
                accessoryPairs.add(new Pair("物料类型", accessoryItemDetail.sku_type));
                accessoryPairs.add(new Pair("物料组", accessoryItemDetail.sku_group));
                accessoryPairs.add(new Pair("专业", accessoryItemDetail.specialized));
                accessoryPairs.add(new Pair("配件颜色", accessoryItemDetail.accessories_color));
                accessoryPairs.add(new Pair("替代编码", accessoryItemDetail.replace_code));
                accessoryPairs.add(new Pair("保质期", accessoryItemDetail.warranty_month));
                accessoryPairs.add(new Pair("故障代码", accessoryItemDetail.fault_code));
                accessoryPairs.add(new Pair("输入时间", accessoryItemDetail.input_time));
                accessoryPairs.add(new Pair("内销配件", accessoryItemDetail.domestic_parts));
                accessoryPairs.add(new Pair("标准物料名称", accessoryItemDetail.standard_sku_name));
                accessoryPairs.add(new Pair("零部件库名称", accessoryItemDetail.component_library_name));
                accessoryPairs.add(new Pair("配件尺寸", ""));
                accessoryPairs.add(new Pair("配件重量", ""));
                accessoryPairs.add(new Pair("机型系列", accessoryItemDetail.jxxl));
                accessoryPairs.add(new Pair("替代说明", accessoryItemDetail.replace_desc));
                accessoryPairs.add(new Pair("生成周期", accessoryItemDetail.sczq));
                accessoryPairs.add(new Pair("配件类别", accessoryItemDetail.ptct));

                businessPairs.add(new Pair("计划属性", accessoryItemDetail.jhsx));
                businessPairs.add(new Pair("最小包装数", accessoryItemDetail.zxbz));
                businessPairs.add(new Pair("独立包装", accessoryItemDetail.dlbz));
                businessPairs.add(new Pair("消耗量", accessoryItemDetail.xhnum));
                businessPairs.add(new Pair("市场价", accessoryItemDetail.mkpr));
                businessPairs.add(new Pair("结算价", accessoryItemDetail.jsjg));

                // Unlike the selectedTab observer, only indices 0 and 1 refresh the adapter here.
                if (selectedTab == 0) {
                    adapter.setData(accessoryPairs);
                } else if (selectedTab == 1) {
                    adapter.setData(businessPairs);
                }
            }
        });
    }


    /**
     * Holds the views of one inflated tab so that addTabs can fill them before attaching the root
     * as the tab's custom view.
     */
    static class TabViewHolder {
        View rootView;
        // tab内容
        TextView titleView;
        // 选中状态
        ImageView statusIcon;
    }
}
