/*
 * The workbench home page. It builds a fixed menu of sections in code, adds a StagingSectionLayout
 * for each one and routes item clicks by each item's route string. It shows the station name from
 * the session cache and creates one tab per section title, but then hides the tab bar.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.model.StagingInfo;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;
import com.jalmelio.gelivable.view.StagingSectionLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentStagingMainBinding;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionCache;

public class StagingMainFragment extends LazyViewPagerFragment<StagingMainViewState, StagingMainController> implements StagingSectionLayout.OnItemClickListener {

    private FragmentStagingMainBinding binding;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_staging_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding is made in onViewCreated, not in initView, so it is ready for the code
        // below.
        binding = FragmentStagingMainBinding.bind(contentChildView);

        // The menu is built locally on every view creation rather than loaded from anywhere.
        StagingInfo info = new StagingInfo();

        StagingInfo.Section section1 = new StagingInfo.Section();
        section1.title = "工单管理";
        section1.icon = R.drawable.ic_staging_work_order;
        // Each route opens the main page on tab 1 with the type's name; the Pair is stored on the
        // item but onItemClick uses only the route.
        section1.items.add(new StagingInfo.Item("安装", R.drawable.ic_staging_install, "/page/main?tab=1&type=" + WorkOrderType.INSTALL.getName(), new Pair<>("type", WorkOrderType.INSTALL)));
        section1.items.add(new StagingInfo.Item("维修", R.drawable.ic_staging_repair, "/page/main?tab=1&type=" + WorkOrderType.REPAIR.getName(), new Pair<>("type", WorkOrderType.REPAIR)));
        section1.items.add(new StagingInfo.Item("监理", R.drawable.ic_staging_supervise, "/page/main?tab=1&type=" + WorkOrderType.SUPERVISE.getName(), new Pair<>("type", WorkOrderType.SUPERVISE)));
        info.sections.add(section1);

        WorkerMainInfo mainInfo = SessionCache.getUserInfoMain();
        // The station name is left as the layout shows it when no user info is cached.
        if (mainInfo != null) {
            TextViewUtils.setText(binding.stationNameText, mainInfo.wdnm);
        }


        // The titles are gathered in the same order as the sections, so tab i matches section i.
        final List<String> titles = new ArrayList<>();
        for (StagingInfo.Section section : info.sections) {
            titles.add(section.title);
            addSection(section);
        }

        for (String title : titles) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(title);
            binding.tabLayout.addTab(tab);
        }
        binding.tabLayout.setVisibility(View.GONE);
    }

    /**
     * Each section gets its own layout view, with this fragment as its click listener.
     */
    private void addSection(StagingInfo.Section section) {
        StagingSectionLayout l = new StagingSectionLayout(getContext());
        l.setData(section);
        l.setOnItemClickListener(this);
        binding.sectionContainer.addView(l);
    }

    @Override
    public void onItemClick(View view, StagingInfo.Item item) {
        ARouter.getInstance()
                .build(item.route)
                .navigation();
    }

}
