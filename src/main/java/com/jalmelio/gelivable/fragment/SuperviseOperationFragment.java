/*
 * Shows a list of feedback records (TblAzAssignFkmxBean) handed in through the fragment arguments.
 * newInstance puts the list in a Bundle as a Serializable under "data". initView binds the layout,
 * attaches the adapter and installs a hidden empty view, then reads that argument back and calls
 * setData. setData sorts the data and refills the items list that the adapter was built with, then
 * notifies the adapter.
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

public class SuperviseOperationFragment extends LazyViewPagerFragment<InstallMainDetailOperationFragmentViewState, InstallMainDetailOperationFragmentController> {

    /**
     * The adapter reads this list directly. setData clears and refills it in place.
     */
    private final List<WorkOrder.AzMainDetail.TblAzAssignFkmxBean> items = new ArrayList<>();
    private final BaseQuickAdapter<WorkOrder.AzMainDetail.TblAzAssignFkmxBean, BaseViewHolder> adapter = new BaseQuickAdapter<WorkOrder.AzMainDetail.TblAzAssignFkmxBean, BaseViewHolder>(R.layout.item_supervise_main_operation, items) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, WorkOrder.AzMainDetail.TblAzAssignFkmxBean item) {
            ItemSuperviseMainOperationBinding itemBinding = ItemSuperviseMainOperationBinding.bind(helper.itemView);
            // typeLayout is made visible on every bind, so a recycled row never keeps it hidden.
            itemBinding.typeLayout.setVisibility(View.VISIBLE);
            TextViewUtils.setText(itemBinding.timeText, DateUtils.formatTime(item.fksj));
            TextViewUtils.setText(itemBinding.titleText, item.fklb);//反馈类别
            TextViewUtils.setText(itemBinding.typeText, item.fkjg);//反馈结果
            TextViewUtils.setText(itemBinding.contentText, item.fknr);//反馈内容
            TextViewUtils.setText(itemBinding.personText, item.fkrenmc);//反馈人名称
            // The website line is the number and name joined by one space.
            TextViewUtils.setText(itemBinding.websiteText, item.wdno + " " + item.wdmc);//网点名称

        }
    };
    private EmptyViewBinding emptyBinding;
    private FragmentSuperviseMainDetailOperationBinding listBinding;

    /**
     * The list must be Serializable to fit in the Bundle. initView reads it back under the same
     * "data" key.
     */
    public static SuperviseOperationFragment newInstance(ArrayList<WorkOrder.AzMainDetail.TblAzAssignFkmxBean> data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        SuperviseOperationFragment fragment = new SuperviseOperationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean usePlaceholder() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_main_detail_operation;
    }

    /**
     * Inflated once and reused. Its emptyView is GONE, so an empty list shows an empty area with
     * no visible message.
     */
    private void initEmptyView() {
        if (emptyBinding == null) {
            emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            emptyBinding.emptyView.setVisibility(View.GONE);
        }
        adapter.setEmptyView(emptyBinding.getRoot());
    }

    /**
     * Collections.sort reorders the passed list itself, not a copy. A null argument leaves the
     * list empty because the clear happens first.
     */
    public void setData(ArrayList<WorkOrder.AzMainDetail.TblAzAssignFkmxBean> data) {
        items.clear();
        if (data != null) {
            Collections.sort(data);
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View fragmentRootView) {
        super.initView(fragmentRootView);
        // Binds to contentChildView provided by the base class rather than to fragmentRootView.
        listBinding = FragmentSuperviseMainDetailOperationBinding.bind(this.contentChildView);
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBinding.recyclerView.setAdapter(adapter);

        initEmptyView();

        // Missing arguments make getArguments() null; the exception is logged and the list stays
        // empty. A missing "data" key yields null, which setData treats as empty.
        try {
            ArrayList<WorkOrder.AzMainDetail.TblAzAssignFkmxBean> data = (ArrayList<WorkOrder.AzMainDetail.TblAzAssignFkmxBean>) getArguments().getSerializable("data");
            setData(data);
        } catch (Exception ex) {
            LogUtils.error(ex);
        }
    }
}
