/*
 * Drives the install work-order search screen: a keyword box and a form of filters feed a paged
 * list shown in a pull-to-refresh layout. performSearch builds a fresh Criteria from the inputs,
 * stores it on the view state and starts an auto-refresh. The refresh and load-more listeners then
 * post resetEvent or loadMoreEvent to the view state's event holder. Results come back through
 * three observed LiveData values: workOrders fills the list, listLoaded stops the spinners and may
 * mark the end of the data, and assignStateLoaded starts a delayed refresh. The filter form sits
 * in floatLayout, which refresh() shows and a tap on it hides.
 */
package com.jalmelio.gelivable.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.SearchWorkOrderMainActivity;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.KeyboardUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.data.model.AssignStateInfo;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.WorkOrderMainInstallInfo;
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
import unnamed.SessionCache;
import unnamed.TextWatcherAdapter;
import unnamed.WorkOrderItemBinding;

/**
 * 安装工单搜索列表
 */
public class InstallOrderSearchFragment extends LazyViewPagerFragment<InstallOrderSearchViewState, InstallOrderSearchController> implements SearchWorkOrderMainActivity.Refreshable {

    /**
     * Shared with the adapter. showItems either replaces its contents (first page) or appends to
     * them (later pages).
     */
    private final List<WorkOrderMainInstallInfo.Item> items = new ArrayList<>();
    private final BaseQuickAdapter<WorkOrderMainInstallInfo.Item, com.chad.library.adapter.base.viewholder.BaseViewHolder> adapter = new BaseQuickAdapter<WorkOrderMainInstallInfo.Item, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_common_work_order_main, items) {
        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder helper, WorkOrderMainInstallInfo.Item item) {
            WorkOrderItemBinding itemBinding = WorkOrderItemBinding.bind(helper.itemView);
            TextViewUtils.setText(itemBinding.headerText, item.spmc);
            // When no state is cached for dqjd, the badge is hidden.
            AssignStateInfo.Install stateInfo = SessionCache.findInstallAssignState(item.dqjd);
            if (stateInfo != null) {
                itemBinding.badgeView.setVisibility(View.VISIBLE);
                // The numeric id is turned into a string by concatenation with "".
                itemBinding.badgeView.updateState(stateInfo.jdsm, "" + stateInfo.id, Color.RED);
            } else {
                itemBinding.badgeView.setVisibility(View.GONE);
            }
            TextViewUtils.setLabeledText(itemBinding.numberText, "编号：", item.pgid);
            TextViewUtils.setText(itemBinding.customerText, item.yhmc + " " + item.yddh);
            // The five parts are joined with no separator. A null part is printed as an empty
            // string.
            itemBinding.addressText.setText(StringUtils.join(Arrays.asList(item.sfen, item.cshi, item.xian, item.xzhen, item.dizi), ""));
            // Each appended field ends with a line break except the last. Fields whose value is
            // empty are left out completely. For example, if xsdh is empty, the text starts at
            // "处理网点：…".
            StringBuilder stringBuilder = new StringBuilder();
            appendField(stringBuilder, "销售单号", item.xsdh);
            appendField(stringBuilder, "处理网点", item.azwdno);
            appendField(stringBuilder, "派工时间", item.createdDate);
            appendField(stringBuilder, "销售类型", item.xslx);
            appendField(stringBuilder, "    创建人", item.cjren);
            // This last field is added without a trailing break. When extendfiled3 is empty it is
            // skipped, and the text ends with the break left by the 创建人 line.
            appendFieldIf(stringBuilder, "当前网点", item.extendfiled3, false);
            itemBinding.detailText.setText(stringBuilder);
            TextViewUtils.setLabeledText(itemBinding.feedbackText, "反馈内容：", item.fkmxLastestMessage);
            TextViewUtils.setLabeledText(itemBinding.remarkText, "        备注：", item.beiz);
            // The one itemClickListener serves every row. The row's name and phone travel in the
            // button tag as a Pair2 and are read back when it is clicked.
            itemBinding.callButton.setTag(new Pair2(item.yhmc, item.yddh));
            itemBinding.callButton.setOnClickListener(itemClickListener);
            itemBinding.detailButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    // Opens the install detail route, keyed by this row's pgguid.
                    ARouter.getInstance().build("/page/az/main/detail").withString("pgguid", item.pgguid).navigation();
                }
            });
        }
    };
    private FragmentSuperviseSearchBinding searchBinding;
    private EmptyViewBinding emptyBinding;
    /**
     * The tag cast relies on convert having stored a Pair2<String, String> on the button.
     * requireContext() throws if the fragment is no longer attached.
     */
    protected DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onClicked(View view) {
            Pair2<String, String> pair = (Pair2<String, String>) view.getTag();
            AppUtils.callPhone(requireContext(), pair.first, pair.second);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_search;
    }

    /**
     * Any editor action starts a search, whatever its actionId. Returning true marks the action as
     * consumed.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        performSearch();
        return true;
    }

    /**
     * Posts TRUE to the load-more event, so the next page is requested through the view state.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getViewState().eventHolder.loadMoreEvent.setValue(Boolean.TRUE);
    }

    /**
     * A pull-to-refresh, or an autoRefresh started in code, posts the reset event that restarts
     * paging.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getViewState().eventHolder.resetEvent.setValue(Boolean.TRUE);
    }

    /**
     * Runs when assignStateLoaded fires. It starts an auto-refresh after 500 ms, which reaches
     * onRefresh and posts resetEvent.
     */
    private void finishRefresh(Boolean unit) {
        searchBinding.refreshLayout.autoRefresh(500);
    }

    /**
     * When currentPage equals firstPage the old rows are dropped first; otherwise the new page is
     * appended. For example, page 1 with 20 items replaces the list, and page 2 with 20 more grows
     * it to 40. The empty view is installed only when the list ends up empty.
     */
    private void showItems(List<WorkOrderMainInstallInfo.Item> _items) {
        if (getViewState().dataHolder.currentPage == getViewState().dataHolder.firstPage) {
            items.clear();
        }
        items.addAll(_items);
        if (items.isEmpty()) {
            showEmptyView();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops both the refresh and the load-more spinners. The third argument marks no more data
     * once the shown count equals totalCount, for example 40 of 40.
     */
    private void finishLoadMore(Boolean unit) {
        searchBinding.refreshLayout.finishRefresh();
        searchBinding.refreshLayout.finishLoadMore(500, true, items.size() == getViewState().dataHolder.totalCount);
    }

    /**
     * Focus is cleared and the keyboard hidden first. A new Criteria is built each time, so
     * filters from an earlier search are dropped. Only non-empty inputs are added. For example,
     * keyword "abc" with every other field blank gives a criteria with just "keywords". The
     * criteria must be stored before autoRefresh, because the refresh it starts runs against it.
     */
    private void performSearch() {
        searchBinding.searchInput.clearFocus();
        KeyboardUtil.hideKeyboard(getActivity());
        Criteria mainCriteria = new Criteria();
        if (searchBinding.searchInput.getText().length() > 0) {
            mainCriteria.add("keywords", new Criteria.Contains(searchBinding.searchInput.getText().toString()));
        }
        if (StringUtils.isNotEmpty(searchBinding.xsdhInput.getValue())) {
            mainCriteria.add("xsdh", new Criteria.Contains(searchBinding.xsdhInput.getValue()));
        }
        if (StringUtils.isNotEmpty(searchBinding.lxrenInput.getValue())) {
            mainCriteria.add("lxren", new Criteria.Contains(searchBinding.lxrenInput.getValue()));
        }
        if (StringUtils.isNotEmpty(searchBinding.ydhInput.getValue())) {
            mainCriteria.add("yddh", new Criteria.Contains(searchBinding.ydhInput.getValue()));
        }
        getViewState().dataHolder.criteria = mainCriteria;
        searchBinding.refreshLayout.autoRefresh();
    }

    /**
     * Same as appendFieldIf with a trailing line break.
     */
    protected void appendField(@NonNull StringBuilder sb, @NonNull String fieldName, @Nullable String fieldValue) {
        appendFieldIf(sb, fieldName, fieldValue, true);
    }

    /**
     * Skips values that StringUtils.isEmpty reports as empty. Otherwise it appends name, a
     * full-width colon and the value, for example "销售单号：S1", plus "\n" when addBreak is true.
     */
    protected void appendFieldIf(@NonNull StringBuilder sb, @NonNull String fieldName, @Nullable String fieldValue, boolean addBreak) {
        if (StringUtils.isEmpty(fieldValue)) {
            return;
        }
        sb.append(fieldName);
        sb.append("：");
        sb.append(fieldValue);
        if (addBreak) {
            sb.append("\n");
        }
    }

    /**
     * The empty view is inflated once. Tapping it retries by starting an auto-refresh after 500
     * ms.
     */
    protected void showEmptyView() {
        if (emptyBinding == null) {
            emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            emptyBinding.emptyView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    searchBinding.refreshLayout.autoRefresh(500);
                }
            });
        }
        adapter.setEmptyView(emptyBinding.getRoot());
    }

    /**
     * Called through SearchWorkOrderMainActivity.Refreshable. It only shows the filter overlay and
     * does not reload the list.
     */
    @Override
    public void refresh() {
        searchBinding.floatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View fragmentRootView) {
        super.initView(fragmentRootView);
        searchBinding = FragmentSuperviseSearchBinding.bind(this.contentChildView);
        searchBinding.searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchBinding.searchInput.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the keyword box has text.
                searchBinding.clearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        searchBinding.clearImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Clearing the text hides the icon through the watcher above but does not start a
                // new search.
                searchBinding.searchInput.setText("");
            }
        });
        searchBinding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchBinding.listView.setAdapter(adapter);
        searchBinding.refreshLayout.setOnLoadMoreListener((refreshLayout -> onLoadMore(refreshLayout)));
        searchBinding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        searchBinding.searchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                performSearch();
            }
        });
        searchBinding.resetButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Resets only the form fields; the list keeps its current results until the next
                // search.
                searchBinding.formLayout.reset();
            }
        });
        searchBinding.searchButton2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // performClick runs floatLayout's own listener, which hides the overlay and the
                // keyboard before the search runs.
                searchBinding.floatLayout.performClick();
                performSearch();
            }
        });
        searchBinding.floatLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                searchBinding.floatLayout.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(getActivity());
            }
        });

        searchBinding.formLayout.refresh();
    }

    /**
     * All three observers use the fragment itself as lifecycle owner, not the view lifecycle.
     */
    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.assignStateLoaded.observe(this, unit -> finishRefresh(unit));
        getViewState().dataHolder.workOrders.observe(this, items -> showItems(items));
        getViewState().dataHolder.listLoaded.observe(this, unit -> finishLoadMore(unit));
    }

}
