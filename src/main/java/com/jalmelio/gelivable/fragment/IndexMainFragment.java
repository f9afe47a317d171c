/*
 * Dashboard page built on a view binding, with a work-order section of badges and a settings
 * dialog, worker info, a to-do total, and search and create-order actions. Each LiveData in the
 * view state's dataHolder has one bind method, registered in observeViewState. User actions go
 * back through eventHolder: a pull-up load posts loadEvent, and closing the settings dialog posts
 * saveEvent. binding is assigned in onViewCreated and used by every bind method.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.data.model.SuperviseOrderNumInfo;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;
import com.jalmelio.gelivable.view.IndexSectionLayout;
import com.jalmelio.gelivable.view.dialog.CreateWorkOrderDialog;
import com.jalmelio.gelivable.view.dialog.KanbanSettingDialog;

import unnamed.DebouncedClickListener;
import unnamed.FragmentIndexMainBinding;
import unnamed.Pair2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;

public class IndexMainFragment extends LazyViewPagerFragment<IndexMainViewState, IndexMainController>  {

    private FragmentIndexMainBinding binding;
    /**
     * Created on first use and reused afterwards.
     */
    private KanbanSettingDialog infoDialog;

    /**
     * Runs when the settings dialog is dismissed: it refreshes the section display, then posts
     * saveEvent.
     */
    private void resetSection() {
        binding.workOrderSection.refresh();
        getViewState().eventHolder.saveEvent.setValue(true);
    }

    private void showInfoDialog(IndexSectionLayout.Info info) {
        // The dialog keeps the Info from the first call; Info objects passed in later calls are
        // not given to it.
        if (infoDialog == null) {
            infoDialog = new KanbanSettingDialog(requireContext(), info);
            infoDialog.setDismissListener(this::resetSection);
        }
        infoDialog.show();
    }

    private void bindSection(IndexSectionLayout.Info info) {
        binding.workOrderSection.setData(info);
        // The listener captures this info value, so each new sectionInfo emission rebinds it.
        binding.workOrderSection.setOnActionListener(() -> showInfoDialog(info));
    }

    private void updateSection(Pair2<Integer, Pair2<String ,Integer>> info) {
        // The arguments are the group index, the badge key and the count, unpacked from the nested
        // pair.
        binding.workOrderSection.updateBadge(info.first, info.second.first, info.second.second);
    }

    private void bindWorkerInfo(WorkerMainInfo info) {
        // shfzr and account are joined with no separator.
        binding.nameText.setText(String.format("%s%s", info.shfzr, info.account));
        binding.infoText.setText(info.wdno);
        binding.companyText.setText(info.wdnm);
    }

    private void bindProgress(Integer num) {
        binding.workNumText.setText(String.valueOf(num));
        // Ends the load-more animation that onRefresh started, marking it successful.
        binding.refreshLayout.finishLoadMore(true);
    }

    private void bindOrderNum(SuperviseOrderNumInfo info) {
        // Both badges sit in group 2 and use the keys of entries 3 and 6 of superviseSections, so
        // that array needs at least seven items.
        IndexSectionLayout.Item[] sections = IndexMainController.superviseSections;
        binding.workOrderSection.updateBadge(2, sections[3].getBadgeKey(), info.todayQty);
        binding.workOrderSection.updateBadge(2, sections[6].getBadgeKey(), info.notCompleteQty);
    }

    private void onRefresh(RefreshLayout layout) {
        // The layout argument is not used; a pull-up load only asks the view state to reload.
        getViewState().eventHolder.loadEvent.setValue(true);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        binding = FragmentIndexMainBinding.bind(contentChildView);
        // Pull-down refresh is off; the load-more gesture triggers reloading instead.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(this::onRefresh);
        binding.titleBar.ivWorkOrderSearch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ARouter.getInstance().build("/page/work/order/main/search").navigation();
            }
        });
        binding.createOrderButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                new CreateWorkOrderDialog(requireContext()).show();
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        getViewState().dataHolder.sectionInfo.observe(this, this::bindSection);
        getViewState().dataHolder.staticCounts.observe(this, this::updateSection);
        getViewState().dataHolder.userInfo.observe(this, this::bindWorkerInfo);
        getViewState().dataHolder.todoTotal.observe(this, this::bindProgress);
        getViewState().dataHolder.superviseCount.observe(this, this::bindOrderNum);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_index_main;
    }
}
