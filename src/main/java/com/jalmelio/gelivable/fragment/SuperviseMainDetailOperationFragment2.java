/*
 * Shows a sorted list of work-order feedback entries inside a lazily loaded pager page. The list
 * given to newInstance is stored in the fragment arguments under "data" and read back in initView.
 * setData sorts it and copies it into operationBeans, which the adapter renders as one row per
 * entry. An inflated empty view with its tip hidden is attached first, so an empty or unreadable
 * list still shows that view.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.data.model.WorkOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.EmptyViewBinding;
import unnamed.FragmentSuperviseMainDetailOperationBinding;
import unnamed.ItemSuperviseMainOperationBinding;
import androidx.annotation.NonNull;

public class SuperviseMainDetailOperationFragment2 extends LazyViewPagerFragment<InstallMainDetailOperationFragmentViewState,
        InstallMainDetailOperationFragmentController> {


    private FragmentSuperviseMainDetailOperationBinding binding;
    private EmptyViewBinding headerBinding;
    /**
     * Backing list handed to the adapter by reference; setData clears and refills this same
     * instance instead of replacing it, so the adapter always reads the current entries.
     */
    private final List<WorkOrder.WxMainDetail.TblAssignFkmxBean> operationBeans = new ArrayList<>();
    private final BaseQuickAdapter<WorkOrder.WxMainDetail.TblAssignFkmxBean, BaseViewHolder> adapter
            = new BaseQuickAdapter<WorkOrder.WxMainDetail.TblAssignFkmxBean, BaseViewHolder>(R.layout.item_supervise_main_operation,
            operationBeans){
        @Override
        protected void convert(@NonNull BaseViewHolder holder, WorkOrder.WxMainDetail.TblAssignFkmxBean infoBean) {
            // Binds the generated item binding to the holder's view on every bind, so each field
            // is rewritten for recycled rows and no stale text from an earlier entry is left
            // behind.
            ItemSuperviseMainOperationBinding itemBinding = ItemSuperviseMainOperationBinding.bind(holder.itemView);
            itemBinding.typeLayout.setVisibility(View.VISIBLE);
            TextViewUtils.setText(itemBinding.timeText, DateUtils.format(infoBean.fksj));
            TextViewUtils.setText(itemBinding.titleText, infoBean.fklb);
            TextViewUtils.setText(itemBinding.typeText, infoBean.fkjg);
            TextViewUtils.setText(itemBinding.contentText, infoBean.fknr);
            TextViewUtils.setText(itemBinding.personText, infoBean.fkrenmc);
            // Joins fkwdno and fkwdmc with one space, e.g. "A1" and "North" give "A1 North".
            TextViewUtils.setText(itemBinding.websiteText, infoBean.fkwdno + " " + infoBean.fkwdmc);
        }
    };

    /**
     * The ArrayList parameter keeps the list Serializable; the "data" key must match the one
     * initView reads back.
     */
    public static SuperviseMainDetailOperationFragment2 newInstance(ArrayList<WorkOrder.WxMainDetail.TblAssignFkmxBean> list) {
        Bundle args = new Bundle();
        args.putSerializable("data", list);
        SuperviseMainDetailOperationFragment2 fragment = new SuperviseMainDetailOperationFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View contentChildView) {
        super.initView(contentChildView);
        // Binds to the inherited contentChildView field that super.initView prepares, not to the
        // parameter.
        binding = FragmentSuperviseMainDetailOperationBinding.bind(this.contentChildView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Attached before any data is set, so the page shows the empty view when the list is
        // missing or empty.
        addHeaderView();
        // A missing arguments bundle or a failed cast is caught and logged, leaving the list
        // empty.
        try {
            ArrayList<WorkOrder.WxMainDetail.TblAssignFkmxBean> list = (ArrayList<WorkOrder.WxMainDetail.TblAssignFkmxBean>) getArguments().getSerializable("data");
            setData(list);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    private void addHeaderView() {
        // Inflates the empty view only once; later calls reattach the same view.
        if (headerBinding == null) {
            headerBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            headerBinding.tipView.setVisibility(View.GONE);
        }
        adapter.setEmptyView(headerBinding.getRoot());
    }

    public void setData(ArrayList<WorkOrder.WxMainDetail.TblAssignFkmxBean> list) {
        // Cleared first so that a repeated call replaces the entries instead of appending to them.
        operationBeans.clear();
        if (list != null) {
            // Sorts the caller's list in place by the element type's natural ordering, so the list
            // passed in, including the one held in the arguments, is reordered too.
            Collections.sort(list);
            operationBeans.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean usePlaceholder() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_main_detail_operation;
    }
}
