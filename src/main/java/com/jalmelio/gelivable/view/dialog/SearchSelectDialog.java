/*
 * Base bottom sheet that searches a paged list and returns one picked item. Subclasses supply the
 * first page number, row layout, row binding, page loading, title and dismiss hook. They fill
 * items and refresh the adapter from loadPage. Search hides the keyboard, resets to the default
 * page and loads it; pulling to load more increments the page first. The content view triggers an
 * initial search as it is built. Tapping a row stores it and enables submit. Submit dismisses,
 * which runs onDismissed, and then reports the item's title and value.
 */
package com.jalmelio.gelivable.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.KeyboardUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.SelectorDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomDialog;
import unnamed.DebouncedClickListener;
import unnamed.DialogBaseSearchSelectBinding;
import unnamed.EmptyViewBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

@SuppressLint("NotifyDataSetChanged")
public abstract class SearchSelectDialog extends BottomDialog {
    private EmptyViewBinding headerBinding;

    /**
     * The adapter's backing list; subclasses add or replace rows here and then notify the adapter.
     */
    protected final List<SelectorDialog.SelectorItem> items = new ArrayList<>();

    protected DialogBaseSearchSelectBinding binding;
    protected int pageNumber;
    protected SelectorDialog.SelectorItem selectedItem = null;
    protected int initialIndex;

    protected OnSelectListener listener;

    /**
     * Built in a field initializer, so getItemLayoutId runs before the subclass's own fields are
     * set; it must not depend on them.
     */
    protected final BaseQuickAdapter<SelectorDialog.SelectorItem, BaseViewHolder> adapter = new BaseQuickAdapter<SelectorDialog.SelectorItem, BaseViewHolder>(getItemLayoutId(), items) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, SelectorDialog.SelectorItem item) {
            bindItem(holder, item);
        }
    };

    public SearchSelectDialog(@NonNull Context context) {
        super(context, R.style.AppDialogStyle);
        // Called from the constructor, so getDefaultPage must not rely on subclass fields.
        this.pageNumber = getDefaultPage();
    }

    /**
     * Returns null for empty text, so subclasses can tell when no query was entered.
     */
    private String readText(EditText editText) {
        if (editText.getText() != null && !StringUtils.isEmpty(editText.getText().toString())) {
            return editText.getText().toString();
        }
        return null;
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * Redraws every row so bindItem can show which item is selected; submit stays disabled until a
     * first tap.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.selectedItem = items.get(position);
        adapter.notifyDataSetChanged();
        binding.dbssSubmitButton.setEnabled(true);
    }

    /**
     * Clearing the text and clicking search reloads the default page with no query.
     */
    private void onClearClick(View view) {
        binding.etDbssSearch.setText(null);
        KeyboardUtil.hideKeyboard(getContext(), binding.etDbssSearch);
        binding.batSearchButton.performClick();
    }

    private void onRefreshClick(View view) {
        KeyboardUtil.hideKeyboard(getContext(), binding.etDbssSearch);
        pageNumber = getDefaultPage();
        loadPage(pageNumber);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onDialogDismiss(DialogInterface dialog) {
        onDismissed();
    }

    /**
     * Increments before loading, so the page number already points at the page being requested.
     */
    private void loadNextPage() {
        pageNumber++;
        loadPage(pageNumber);
    }

    /**
     * Inflates the empty view once and reuses it; it starts hidden, leaving subclasses to show it.
     */
    protected void setupHeader() {
        if (headerBinding == null) {
            headerBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            headerBinding.emptyView.setVisibility(View.GONE);
        }
        adapter.setEmptyView(headerBinding.getRoot());
    }

    public interface OnSelectListener {
        void onSelected(String name, String value);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        setCanceledOnTouchOutside(true);

        binding = DialogBaseSearchSelectBinding.inflate(getLayoutInflater());
        binding.tvDbssTitle.setText(getTitle());

        initViews(binding);

        // load more
        binding.srlBatRefresh.setOnLoadMoreListener(this::onLoadMore);

        // data
        binding.rlBatList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rlBatList.setAdapter(adapter);
        setupHeader();

        adapter.setOnItemClickListener(this::onItemClick);

        binding.batResetButton.setOnClickListener(this::onClearClick);
        binding.batSearchButton.setOnClickListener(this::onRefreshClick);
        binding.dbssCancelButton.setOnClickListener(this::onCloseClick);
        binding.dbssSubmitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                dismiss();
                if (listener != null)
                    listener.onSelected(selectedItem.getTitle(), selectedItem.getValue());
            }
        });

        setOnDismissListener(this::onDialogDismiss);

        // init click
        binding.batSearchButton.performClick();

        return binding.getRoot();
    }

    protected String getInputText() {
        return readText(binding.etDbssSearch);
    }

    protected abstract int getDefaultPage();

    @LayoutRes
    protected abstract int getItemLayoutId();

    protected abstract void initViews(@NonNull DialogBaseSearchSelectBinding binding);

    protected abstract void bindItem(@NonNull BaseViewHolder holder, @NonNull SelectorDialog.SelectorItem item);

    protected abstract void loadPage(int pg);

    protected abstract String getTitle();

    protected abstract void onDismissed();
}
