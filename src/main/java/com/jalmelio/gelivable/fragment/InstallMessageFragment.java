/*
 * Shows a list of TblAzAssignXzydBean records handed in through the fragment arguments.
 * newInstance stores the list as a Serializable under "data". initView binds the layout, attaches
 * the adapter and installs a hidden empty view, then reads that argument back and passes it to
 * setData. The fragment and the adapter share the same items list: setData replaces its contents
 * in place and then notifies the adapter, so the adapter never gets a new list object.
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

import unnamed.DebouncedClickListener;
import unnamed.EmptyViewBinding;
import unnamed.FragmentSuperviseMainDetailOperationBinding;
import unnamed.ItemInstallMainMessageBinding;
import androidx.annotation.NonNull;

public class InstallMessageFragment extends LazyViewPagerFragment<InstallMainDetailMessageViewState, InstallMainDetailMessageController> {

    /**
     * Backing list for the adapter. It is only changed through setData, which clears and refills
     * it rather than replacing it.
     */
    private final List<WorkOrder.AzMainDetail.TblAzAssignXzydBean> items = new ArrayList<>();
    private final BaseQuickAdapter<WorkOrder.AzMainDetail.TblAzAssignXzydBean, BaseViewHolder> adapter = new BaseQuickAdapter<WorkOrder.AzMainDetail.TblAzAssignXzydBean, BaseViewHolder>(R.layout.item_install_main_message, items) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, WorkOrder.AzMainDetail.TblAzAssignXzydBean bean) {
            // Each row is bound from its recycled view, so every field is set again on each call
            // and no earlier row's values stay behind.
            ItemInstallMainMessageBinding itemBinding = ItemInstallMainMessageBinding.bind(helper.itemView);
            TextViewUtils.setTextOrDefault(itemBinding.titleText, bean.getTitleByType(), "-");
            TextViewUtils.setTextOrDefault(itemBinding.reasonText, bean.xzyq, "-");
            // Both time fields go through DateUtils.formatTime before display, with "-" as the
            // fallback text.
            TextViewUtils.setTextOrDefault(itemBinding.appointmentTimeText, DateUtils.formatTime(bean.ydsj), "-");
            TextViewUtils.setTextOrDefault(itemBinding.stateText, bean.getStateStr(), "-");
            TextViewUtils.setTextOrDefault(itemBinding.appointerText, bean.ydren, "-");
            TextViewUtils.setTextOrDefault(itemBinding.appointerNameText, bean.ydrmc, "-");
            TextViewUtils.setTextOrDefault(itemBinding.websiteNoText, bean.wdno, "-");
            TextViewUtils.setTextOrDefault(itemBinding.operateTimeText, DateUtils.formatTime(bean.czsj), "-");
            TextViewUtils.setTextOrDefault(itemBinding.operatorText, bean.czren, "-");
            TextViewUtils.setTextOrDefault(itemBinding.operatorNameText, bean.czrenmc, "-");
            // ydbz must be non-null because intValue() is called on it. The button shows only for
            // 0; any other value, such as 1, hides it.
            itemBinding.actionButton.setVisibility((bean.ydbz.intValue() == 0) ? View.VISIBLE : View.GONE);
            itemBinding.actionButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                }
            });
        }
    };
    private EmptyViewBinding emptyBinding;
    private FragmentSuperviseMainDetailOperationBinding listBinding;

    /**
     * The list must be Serializable to go into the Bundle. initView reads it back under the same
     * "data" key.
     */
    public static InstallMessageFragment newInstance(ArrayList<WorkOrder.AzMainDetail.TblAzAssignXzydBean> data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        InstallMessageFragment fragment = new InstallMessageFragment();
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
     * The empty-view binding is inflated once and reused on later calls. Its inner emptyView is
     * set to GONE, so an empty list shows a blank area rather than a visible empty message.
     */
    protected void initEmptyView() {
        if (emptyBinding == null) {
            emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            emptyBinding.emptyView.setVisibility(View.GONE);
        }
        adapter.setEmptyView(emptyBinding.getRoot());
    }

    /**
     * The passed list is sorted in place with Collections.sort, which also reorders the caller's
     * list. A null argument leaves the shown list empty, because the clear runs before the null
     * check.
     */
    public void setData(ArrayList<WorkOrder.AzMainDetail.TblAzAssignXzydBean> items) {
        this.items.clear();
        if (items != null) {
            Collections.sort(items);
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View fragmentRootView) {
        super.initView(fragmentRootView);
        // The binding uses contentChildView from the base class, not the fragmentRootView
        // parameter.
        listBinding = FragmentSuperviseMainDetailOperationBinding.bind(this.contentChildView);
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBinding.recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached so the empty view is set on the adapter the
        // RecyclerView already uses.
        initEmptyView();

        // If there are no arguments, getArguments() returns null and the exception is logged, so
        // the list stays empty. A missing "data" key gives null, which setData also turns into an
        // empty list.
        try {
            ArrayList<WorkOrder.AzMainDetail.TblAzAssignXzydBean> data = (ArrayList<WorkOrder.AzMainDetail.TblAzAssignXzydBean>) getArguments().getSerializable("data");
            setData(data);
        } catch (Exception ex) {
            LogUtils.error(ex);
        }
    }
}
