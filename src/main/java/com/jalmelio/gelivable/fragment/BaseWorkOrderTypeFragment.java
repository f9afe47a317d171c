/*
 * A paged list of work orders with two filters, an assignment state and a date. Picking either
 * filter writes it into the view state's dataHolder, empties the list and starts a delayed
 * refresh. Pull-to-refresh and load-more only set trigger values on eventHolder, and results
 * arrive through the observed rawItems, loadFinished and autoRefresh values. A subclass supplies
 * the row layout and bindItem, and can build row text with the appendField helpers. The observers
 * use binding and adapter, so they rely on initView having run first.
 */
package com.jalmelio.gelivable.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.AssignStateInfo;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.dialog.AssignStateSelectDialog;
import com.jalmelio.gelivable.view.dialog.DateTimePickDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.EmptyViewBinding;
import unnamed.Pair2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.WorkOrderTypeBinding;

public abstract class BaseWorkOrderTypeFragment<D, VS extends BaseWorkOrderTypeViewState<? extends BaseWorkOrderTypeViewState.ListState, ? extends BaseWorkOrderTypeViewState.ActionState>, C extends BaseWorkOrderTypeController<VS>> extends LazyViewPagerFragment<VS, C> {

    private WorkOrderTypeBinding binding;
    private DateTimePickDialog dateTimePickDialog;
    private AssignStateSelectDialog assignStateDialog;
    protected BaseQuickAdapter<Object, BaseViewHolder> adapter;
    /**
     * The adapter is built on this exact list, so it is changed in place followed by
     * notifyDataSetChanged and must never be reassigned.
     */
    private List<Object> items = new ArrayList<>();
    private EmptyViewBinding emptyViewBinding;
    /**
     * Shared row listener: the clicked view's tag must hold a Pair2 of two strings, which are
     * passed unchanged to AppUtils.callPhone; a view without such a tag fails the cast or the
     * field access.
     */
    protected DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onClicked(View view) {
            Pair2<String, String> tag = (Pair2<String, String>) view.getTag();
            AppUtils.callPhone(requireContext(), tag.first, tag.second);
        }
    };

    @Override
    protected boolean usePlaceholder() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_work_order_type;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Binds the content child view that the base class provides, not the root view passed in.
        binding = WorkOrderTypeBinding.bind(contentChildView);

        binding.stateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // The dialog is built once, with the assign-state list as it is on the first
                // click, and is reused on later clicks.
                if (assignStateDialog == null) {
                    assignStateDialog = new AssignStateSelectDialog(requireContext(), (List<AssignStateInfo.IAssignState>) getViewState().dataHolder.assignStates.getValue());
                    assignStateDialog.setOnStateSelectedListener(state -> onStateSelected(state));
                }

                assignStateDialog.show();
            }

            // Stores the choice, shows its name and clears and reloads the list so that no rows
            // from the old filter remain.
            private void onStateSelected(AssignStateInfo.IAssignState e) {
                getViewState().dataHolder.selectedState = e;
                binding.stateText.setText(e.getName());
                resetItems();
            }
        });

        binding.timeLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                if (dateTimePickDialog == null) {
                    dateTimePickDialog = new DateTimePickDialog(requireContext());
                    dateTimePickDialog.setOnRangeSelectedListener(range -> onDatePicked(range));
                }

                dateTimePickDialog.show();
            }

            private void onDatePicked(DateTimePickDialog.DateTimeRange range) {
                // Only the range's start is kept, formatted with PATTERN_DATE, while the label
                // shows the whole range's own format.
                getViewState().dataHolder.date = DateUtils.format(range.startDateTime, DateUtils.PATTERN_DATE);
                binding.timeText.setText(range.getFormat());
                resetItems();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are held as Object and cast to D only when bound, so every item in rawItems must be
        // of the subclass's item type.
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(getItemLayoutRes(), items) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Object item) {
                bindItem(holder, (D) item);
            }
        };
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        binding.refreshLayout.setOnLoadMoreListener(refresh -> onLoadMore(refresh));
    }

    private void onRefresh(RefreshLayout refresh) {
        getViewState().eventHolder.refreshTrigger.setValue(true);
    }

    private void onLoadMore(RefreshLayout refresh) {
        getViewState().eventHolder.loadMoreTrigger.setValue(true);
    }

    protected abstract void bindItem(@NonNull BaseViewHolder holder, @NonNull D item);

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.assignStates.observe(this, list -> onAssignStateChanged((List) list));
        getViewState().dataHolder.rawItems.observe(this, list -> onListLoaded((List) list));
        getViewState().eventHolder.autoRefresh.observe(this, event -> autoRefresh(event));
        getViewState().dataHolder.loadFinished.observe(this, event -> onLoadFinished(event));
    }

    /**
     * The first entry becomes the default selection; an empty list leaves the current selection
     * and label unchanged.
     */
    private void onAssignStateChanged(List list) {
        if (!list.isEmpty()) {
            getViewState().dataHolder.selectedState = (AssignStateInfo.IAssignState) list.get(0);
            binding.stateText.setText(((AssignStateInfo.IAssignState) list.get(0)).getName());
        }
    }

    private void onListLoaded(List list) {
        // The first page replaces what is shown, later pages are appended
        if (getViewState().dataHolder.pageIndex == getViewState().dataHolder.firstPageIndex)
            items.clear();

        items.addAll(list);
        // The empty view is attached only when the combined list is empty, so an empty later page
        // after earlier rows shows nothing new.
        if (items.isEmpty())
            showEmptyView();
        adapter.notifyDataSetChanged();
    }

    private void autoRefresh(Object event) {
        // Starts the refresh animation and its refresh callback after a 500 ms delay.
        binding.refreshLayout.autoRefresh(500);
    }

    /**
     * Both the refresh and the load-more indicators are closed on every load, whichever gesture
     * started it; with total 45 and 45 items shown, load-more is marked as having no more data.
     */
    private void onLoadFinished(Object event) {
        binding.refreshLayout.finishRefresh();
        // No more data once every item has been loaded
        binding.refreshLayout.finishLoadMore(500, true, items.size() == getViewState().dataHolder.total);
    }

    protected void appendField(@NonNull StringBuilder builder, @NonNull String label, @Nullable String value) {
        appendFieldWithBreak(builder, label, value, true);
    }

    /**
     * Adds nothing when the value is empty; otherwise, for label "A" and value "1", it appends
     * "A：1" with a full-width colon, plus a newline only when separator is true.
     */
    protected void appendFieldWithBreak(@NonNull StringBuilder builder, @NonNull String label, @Nullable String value, boolean separator) {
        if (StringUtils.isEmpty(value)) return;

        builder.append(label);
        builder.append("：");
        builder.append(value);
        if (separator) builder.append("\n");
    }

    protected abstract int getItemLayoutRes();

    /**
     * Clears the shown rows right away and then reloads, so the old rows are not visible during
     * the 500 ms delay.
     */
    protected void resetItems() {
        items.clear();
        adapter.notifyDataSetChanged();
        binding.refreshLayout.autoRefresh(500);
    }

    public void finishRefresh() {
        // Starts the same delayed refresh as the autoRefresh event, without clearing the list.
        binding.refreshLayout.autoRefresh(500);
    }

    protected void showEmptyView() {
        // The empty view is inflated once and reused; its retry button starts a delayed refresh.
        if (emptyViewBinding == null) {
            emptyViewBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            emptyViewBinding.retryView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    binding.refreshLayout.autoRefresh(500);
                }
            });
        }

        adapter.setEmptyView(emptyViewBinding.getRoot());
    }

}
