/*
 * Searches repair work orders and shows them in a paged list. search builds a Criteria from the
 * keyword box and three form inputs, stores it in the view state and starts the refresh layout;
 * pull-to-refresh and load-more only set signals in the view state. Results come back through
 * LiveData observed in observeViewState. onResultsLoaded replaces the list on the first page and
 * appends on later pages, and onLoadMoreFinished ends both animations and marks the end of the
 * data once the item count reaches totalCount. Each row can dial its contact or open the detail
 * route by pgid.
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
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.WorkOrderMainRepairInfo;
import com.jalmelio.gelivable.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.EmptyViewBinding;
import unnamed.FragmentSuperviseSearchBinding;
import unnamed.Pair2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TextWatcherAdapter;
import unnamed.WorkOrderItemBinding;

// 找工单 - 维修
public class RepairOrderSearchFragment
        extends LazyViewPagerFragment<RepairOrderSearchViewState, RepairOrderSearchController>
        implements SearchWorkOrderMainActivity.Refreshable {
    /**
     * This is the adapter's data list. It is changed only in onResultsLoaded, and
     * notifyDataSetChanged follows each change.
     */
    private final List<WorkOrderMainRepairInfo.Item> items = new ArrayList<>();
    private FragmentSuperviseSearchBinding binding;
    private final BaseQuickAdapter<WorkOrderMainRepairInfo.Item, BaseViewHolder> adapter = new BaseQuickAdapter<WorkOrderMainRepairInfo.Item, BaseViewHolder>(R.layout.item_common_work_order_main, items) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, WorkOrderMainRepairInfo.Item item) {
            WorkOrderItemBinding dataBinding = WorkOrderItemBinding.bind(helper.itemView);
            TextViewUtils.setText(dataBinding.productNameText, item.spmc);   // 产品名称
            TextViewUtils.setText(dataBinding.statusText, item.stat);   // 处理状态

            TextViewUtils.setLabeledText(dataBinding.numberText, "编号：", item.pgid);    // 订单编号

            // 用户
            TextViewUtils.setText(dataBinding.contactText, item.yhmc + " " + item.yddh); // 联系人 + 预定电话

            // Joins the five address parts with no separator, the same way the detail page does.
            dataBinding.addressText.setText(StringUtils.join(Arrays.asList(item.sfen, item.cshi, item.xian, item.xzhen, item.dizi), ""));
            // ui 下面左边内容的拼接
            StringBuilder sb = new StringBuilder();
            // Empty values are skipped along with their label. For example, xsdh "S1" and cjren
            // "W" with everything else empty give "销售单号：S1\n    创建人：W", and the creator entry ends
            // without a newline.
            appendField(sb, "销售单号", item.xsdh);
            appendField(sb, "处理网点", item.xjwdno);
            appendField(sb, "派工时间", item.cjdt);
            appendField(sb, "需求类别", item.xxlb);
            appendFieldIfPresent(sb, "    创建人", item.cjren, false);
            dataBinding.infoText.setText(sb);
            TextViewUtils.setLabeledText(dataBinding.remarkText, "        备注：", item.beiz);

            // The tag carries the name and phone for the shared itemClickListener. It is set on
            // every bind because row views are recycled.
            dataBinding.callButton.setTag(new Pair2<>(item.yhmc, item.yddh));
            dataBinding.callButton.setOnClickListener(itemClickListener);
            // A new listener is made on every bind, so it captures the pgid of the current item
            // and not one from a recycled row.
            dataBinding.detailButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    ARouter.getInstance().build("/page/repair/main/detail").withString("id", item.pgid).navigation();
                }
            });
        }
    };
    private EmptyViewBinding emptyView;

    protected DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onClicked(View v) {
            // Reads the Pair2 that convert stored on the button, with first as the name and second
            // as the phone.
            Pair2<String, String> tag = (Pair2<String, String>) v.getTag();
            AppUtils.callPhone(requireContext(), tag.first, tag.second);
        }
    };

    /**
     * Any editor action, including the enter key, starts a search and consumes the event.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent event) {
        search();
        return true;
    }

    /**
     * Only signals the view state; the new rows arrive through resultItems.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getViewState().eventHolder.resetSignal.setValue(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        getViewState().eventHolder.loadMoreSignal.setValue(true);
    }

    /**
     * Starts an auto refresh 500 ms later whatever value is passed in.
     */
    private void onRefreshFinished(Boolean finished) {
        binding.refreshLayout.autoRefresh(500);
    }

    private void onResultsLoaded(List list) {
        // Being on the first page means a reset, so the old rows are dropped before the new ones
        // are added.
        if (getViewState().dataHolder.pageIndex == getViewState().dataHolder.firstPageIndex) {
            items.clear();
        }
        items.addAll(list);
        // The empty view is attached only when the combined list is empty. The adapter shows it
        // only while it has no data.
        if (items.isEmpty()) {
            showEmptyView();
        }
        adapter.notifyDataSetChanged();
    }

    private void onLoadMoreFinished(Boolean finished) {
        binding.refreshLayout.finishRefresh();
        // The arguments are a 500 ms delay, success, and no-more-data when every row is loaded;
        // for example, 20 rows out of a total of 20 stops further load-more.
        binding.refreshLayout.finishLoadMore(500, true, items.size() == getViewState().dataHolder.totalCount);
    }

    private void search() {
        binding.searchInput.clearFocus();
        KeyboardUtil.hideKeyboard(getActivity());
        Criteria criteria = new Criteria();
        // Empty inputs are left out. Each search builds a new Criteria that replaces the old one
        // instead of merging with it.
        if (binding.searchInput.getText().length() > 0) {
            criteria.add("keywords", new Criteria.Contains(binding.searchInput.getText().toString()));
        }
        if (StringUtils.isNotEmpty(binding.xsdhInput.getValue())) {
            criteria.add("xsdh", new Criteria.Contains(binding.xsdhInput.getValue()));
        }
        if (StringUtils.isNotEmpty(binding.lxrenInput.getValue())) {
            criteria.add("yhmc", new Criteria.Contains(binding.lxrenInput.getValue()));
        }
        if (StringUtils.isNotEmpty(binding.ydhInput.getValue())) {
            criteria.add("yddh", new Criteria.Contains(binding.ydhInput.getValue()));
        }
        getViewState().dataHolder.criteria = criteria;
        // The auto refresh fires onRefresh, which sends resetSignal so that loading starts again
        // with the new criteria.
        binding.refreshLayout.autoRefresh();
    }

    // 把两个字段名称和值拼接到 StringBuilder 中
    protected void appendField(@NonNull StringBuilder sb, @NonNull String name, @Nullable String value) {
        appendFieldIfPresent(sb, name, value, true);
    }

    protected void appendFieldIfPresent(@NonNull StringBuilder sb, @NonNull String name, @Nullable String value, boolean newline) {
        // A null or empty value adds nothing at all, neither the label nor the newline.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        sb.append(name);
        sb.append("：");
        sb.append(value);
        if (newline) {
            sb.append("\n");
        }
    }

    protected void showEmptyView() {
        // Inflated once and reused as the adapter's empty view on later empty results.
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
    public void refresh() {
        // Only shows the floating filter panel and does not reload the list.
        binding.floatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_search;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        binding = FragmentSuperviseSearchBinding.bind(contentChildView);
        binding.searchInput.setOnEditorActionListener((textView, actionId, event) -> onSearchEditorAction(textView, actionId, event));
        binding.searchInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the keyword box has text.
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
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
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
                // The click hides the filter panel and the keyboard through the panel's own
                // listener before the search runs.
                binding.floatLayout.performClick();
                search();
            }
        });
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
        // An assignStatesLoaded value triggers the delayed auto refresh, resultItems fills the
        // list, and listLoaded ends the refresh animations.
        getViewState().dataHolder.assignStatesLoaded.observe(this, finished -> onRefreshFinished(finished));
        getViewState().dataHolder.resultItems.observe(this, list -> onResultsLoaded(list));
        getViewState().dataHolder.listLoaded.observe(this, finished -> onLoadMoreFinished(finished));
    }
}
