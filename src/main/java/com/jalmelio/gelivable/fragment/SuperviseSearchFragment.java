/*
 * Search screen for supervise orders, with a keyword box, a filter form in a floating panel and a
 * pull-to-refresh list. search copies the keyword and every non-null form value into the view
 * state's queryParams and starts a refresh. Refresh and load-more set trigger events on the view
 * state, and the results return through three subscriptions in observeViewState. onOrdersLoaded
 * replaces the list on the first page and appends on later pages, and onLoadFinished ends the
 * animations and marks the end of the data once the list size equals totalCount. The adapter fills
 * display names on each item and opens the detail page when a row is tapped.
 */
package com.jalmelio.gelivable.fragment;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.SearchWorkOrderMainActivity;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.KeyboardUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.EmptyViewBinding;
import unnamed.FragmentSuperviseSearchBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionCache;
import unnamed.TextWatcherAdapter;
import unnamed.DebouncedClickListener;
import unnamed.WorkOrderItemBinding;

public class SuperviseSearchFragment extends LazyViewPagerFragment<SuperviseOrderSearchViewState, SuperviseOrderSearchController> implements SearchWorkOrderMainActivity.Refreshable {
    private FragmentSuperviseSearchBinding binding;
    /**
     * Shared with the adapter, which renders this list directly; onOrdersLoaded changes it in
     * place and then notifies the adapter.
     */
    private final List<Object> items = new ArrayList<>();
    private final BaseQuickAdapter<Object, BaseViewHolder> adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_common_work_order_main, items) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, Object item) {
            WorkOrderItemBinding binding2 = WorkOrderItemBinding.bind(holder.itemView);
            // Only SuperviseOrderItemInfo items are bound; an item of any other type leaves the
            // row as it was inflated.
            if (item instanceof SuperviseOrderResult.SuperviseOrderItemInfo) {
                final SuperviseOrderResult.SuperviseOrderItemInfo info = (SuperviseOrderResult.SuperviseOrderItemInfo) item;
                // Stage 1 maps to the first-stage label, and any other value to the second-stage
                // label. The names are written onto the item itself, so the detail page gets them
                // through "passInfo".
                info.stageName = info.stage == 1 ? "一阶段" : "二阶段";
                info.statusName = SessionCache.getSuperviseAssignStateName(info.status);
                TextViewUtils.setText(binding2.stageText, info.stageName);
                TextViewUtils.setText(binding2.statusText, info.statusName);
                TextViewUtils.setLabeledText(binding2.numberText, "编号：", info.pgid);
                TextViewUtils.setText(binding2.customerText, info.customerName + " " + info.mobile);
                binding2.addressText.setText(info.address);
                StringBuilder builder = new StringBuilder();
                appendField(builder, "销售单号", info.xsdh);
                appendField(builder, "处理网点", info.currentWebsiteName);
                appendField(builder, "派工时间", info.assignTime);
                appendField(builder, "销售类型", info.xslx);
                appendField(builder, "    创建人", info.creator);
                // The two site values are joined with a space, so the text is never empty and this
                // field is never skipped; it is appended last and without a trailing newline.
                appendFieldIfPresent(builder, "安装网点", info.jspgwdno + " " + info.jspgwdmc, false);
                binding2.detailText.setText(builder);
                // nullToEmpty keeps the remark label visible even when there is no remark.
                TextViewUtils.setLabeledText(binding2.remarkText, "        备注：", StringUtils.nullToEmpty(info.beiz));
                binding2.divider.setVisibility(View.GONE);
                binding2.container.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClicked(View v) {
                        ARouter.getInstance().build("/page/supervise/main/detail")
                                .withSerializable("passInfo", info)
                                .navigation();
                    }
                });
            }
        }
    };

    /**
     * Any editor action, such as the keyboard's search or enter key, runs the search; returning
     * true consumes the event.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        search();
        return true;
    }


    /**
     * Load-more fires searchTrigger and pull-to-refresh fires statusTrigger; the view state turns
     * these into requests whose results arrive through the observeViewState subscriptions.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getViewState().eventHolder.searchTrigger.setValue(true);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getViewState().eventHolder.statusTrigger.setValue(true);
    }

    /**
     * Called on each loadingFinished emission; it starts a refresh after a 500 ms delay.
     */
    private void onRefreshFinished(Boolean ignored) {
        binding.refreshLayout.autoRefresh(500);
    }

    /**
     * Example: when currentPage equals firstPage the old rows are cleared before the new ones are
     * added, and on any later page the rows are appended. The empty view is installed only when
     * the combined list is empty.
     */
    private void onOrdersLoaded(List list) {
        if (getViewState().dataHolder.currentPage == getViewState().dataHolder.firstPage) {
            this.items.clear();
        }
        items.addAll(list);
        if (items.isEmpty()) {
            showEmptyView();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The third argument flags that no more data is left. Example: with totalCount 25, load-more
     * stays available at 20 rows and is marked finished once 25 rows are loaded.
     */
    private void onLoadFinished(Boolean ignored) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore(500, true, items.size() == getViewState().dataHolder.totalCount);
    }

    /**
     * queryParams is cleared first, so a filter removed from the form is not carried over from the
     * last search. The keyword is added only when non-empty, each non-null form value is sent as a
     * string, and autoRefresh then leads to onRefresh.
     */
    private void search() {
        binding.searchInput.clearFocus();
        KeyboardUtil.hideKeyboard(getActivity());
        getViewState().dataHolder.queryParams.clear();
        if (binding.searchInput.getText().length() > 0) {
            getViewState().dataHolder.queryParams.put("keywords", binding.searchInput.getText().toString());
        }
        for (Map.Entry<String, JsonElement> entry : binding.formLayout.getValue().entrySet()) {
            if (entry.getValue() == null || entry.getValue().isJsonNull()) {
                continue;
            }
            getViewState().dataHolder.queryParams.put(entry.getKey(), entry.getValue().getAsString());
        }
        binding.refreshLayout.autoRefresh();
    }

    protected void appendField(@NonNull StringBuilder builder, @NonNull String label, @Nullable String text) {
        appendFieldIfPresent(builder, label, text, true);
    }

    /**
     * Text that is null or empty skips the label as well; line decides whether a newline ends the
     * entry. Example: label "销售单号" with text "A1" appends "销售单号：A1\n".
     */
    protected void appendFieldIfPresent(@NonNull StringBuilder builder, @NonNull String label, @Nullable String text, boolean line) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        builder.append(label);
        builder.append("：");
        builder.append(text);
        if (line) {
            builder.append("\n");
        }
    }

    private EmptyViewBinding emptyView;

    /**
     * The empty view is inflated once and reused; its retry button starts a refresh after a 500 ms
     * delay.
     */
    protected void showEmptyView() {
        if (emptyView == null) {
            emptyView = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            emptyView.retryButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    binding.refreshLayout.autoRefresh(500);
                }
            });
        }
        adapter.setEmptyView(emptyView.getRoot());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_search;
    }

    /**
     * Called through SearchWorkOrderMainActivity.Refreshable; here it only opens the floating
     * filter panel.
     */
    @Override
    public void refresh() {
        binding.floatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        binding = FragmentSuperviseSearchBinding.bind(contentChildView);
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.searchInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.clearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.clearImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                binding.searchInput.setText("");
            }
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.setAdapter(adapter);
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.searchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                search();
            }
        });
        binding.resetButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                binding.formLayout.reset();
            }
        });
        binding.searchButton2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Closes the floating panel through its own click handler, which also hides the
                // keyboard, and then runs the search.
                binding.floatLayout.performClick();
                search();
            }
        });
        // Tapping the panel hides it and the keyboard; searchButton2 reuses this handler.
        binding.floatLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                binding.floatLayout.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(getActivity());
            }
        });
        binding.formLayout.refresh();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // loadingFinished starts a delayed refresh, orderList fills the rows, and refreshFinished
        // ends the refresh and load-more animations.
        getViewState().dataHolder.loadingFinished.observe(this, this::onRefreshFinished);
        getViewState().dataHolder.orderList.observe(this, this::onOrdersLoaded);
        getViewState().dataHolder.refreshFinished.observe(this, this::onLoadFinished);
    }
}
