/*
 * Bottom dialog that shows a list of SelectorItems, lets the user toggle any number of them, then
 * hands back the chosen indices and items. Initial choices are matched by value to indices, and
 * selectedIndices is kept sorted so confirmed results come out in list order. Tapping a row
 * toggles its index and refreshes only that row; cancel and close both dismiss and call onCancel,
 * while confirm dismisses and calls onConfirm.
 */
package com.jalmelio.gelivable.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BottomDialog;
import unnamed.DebouncedClickListener;
import unnamed.MultiSelectorDialogBinding;

public class MultiSelectDialog extends BottomDialog {

    private SelectCallback callback;
    private MultiSelectorDialogBinding binding;
    private String title;
    /**
     * The adapter below is built in a field initializer with this same list instance, so the
     * constructor's addAll fills the adapter's data; this declaration must stay above the
     * adapter's.
     */
    private List<SelectorDialog.SelectorItem> items = new ArrayList<>();
    private List<Integer> selectedIndices = new ArrayList<>();
    private DebouncedClickListener cancelClickListener = new DebouncedClickListener() {
        @Override
        public void onClicked(View v) {
            dismiss();
            if(callback != null){
                callback.onCancel();
            }
        }
    };

    public MultiSelectDialog(@NonNull Context context, @NonNull String title, @NonNull List<? extends SelectorDialog.SelectorItem> items, @Nullable List<String> selectedValues) {
        super(context, R.style.AppDialogStyle);
        this.title = title;
        this.items.addAll(items);
        if(selectedValues != null && !selectedValues.isEmpty()){
            for (String selectedValue : selectedValues) {
                // Each value maps to the first item with an equal value; values with no match are
                // dropped.
                int index = indexOfValue(items, selectedValue);
                if(index >= 0){
                    this.selectedIndices.add(index);
                }
            }
            // Sorted so indices follow list order, e.g. values matching items 4 and 1 give [1, 4].
            Collections.sort(this.selectedIndices);
        }
    }

    private int indexOfValue(List<? extends SelectorDialog.SelectorItem> items, String value){
        for (int i = 0; i < items.size(); i++) {
            if(StringUtils.isEqual(items.get(i).getValue(), value)){
                return i;
            }
        }
        return -1;
    }

    private BaseQuickAdapter<SelectorDialog.SelectorItem, BaseViewHolder> adapter = new BaseQuickAdapter<SelectorDialog.SelectorItem, BaseViewHolder>(R.layout.item_multi_selector, items) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, SelectorDialog.SelectorItem item) {
            holder.setText(R.id.tv_ims_content, item.getTitle());
            // The check mark is hidden unless the row's position, found by getItemPosition, is in
            // selectedIndices.
            holder.setGone(R.id.iv_ims_select, !selectedIndices.contains(getItemPosition(item)));
        }

    };

    @Override
    protected View createContentView() {
        setCanceledOnTouchOutside(true);
        binding = MultiSelectorDialogBinding.inflate(LayoutInflater.from(getContext()));
        binding.titleView.setText(String.format("%s(多选)", title));
        // Confirm starts disabled when nothing is preselected and is re-evaluated on every toggle.
        binding.confirmButton.setEnabled(!selectedIndices.isEmpty());
        binding.cancelView.setOnClickListener(cancelClickListener);
        binding.closeView.setOnClickListener(cancelClickListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) ->toggleSelection(adapter1, view, position));
        binding.confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                dismiss();
                if(callback != null){
                    List<SelectorDialog.SelectorItem> selectedItems = new ArrayList<>();
                    // Items come out in ascending index order; the callback receives the dialog's
                    // own selectedIndices list.
                    for (Integer index : selectedIndices) {
                        selectedItems.add(items.get(index));
                    }
                    callback.onConfirm(selectedIndices, selectedItems);
                }
            }
        });
        return binding.getRoot();
    }

    private void toggleSelection(BaseQuickAdapter adapter1, View view, int position) {
        if (selectedIndices.contains(position)) {
            // The Integer cast makes remove delete by value, where an int argument would remove by
            // index. Example: with [1, 3] selected, tapping row 3 leaves [1], while tapping row 0
            // gives [0, 1, 3].
            selectedIndices.remove((Integer) position);
        } else {
            selectedIndices.add(position);
        }
        Collections.sort(selectedIndices);
        binding.confirmButton.setEnabled(!selectedIndices.isEmpty());
        adapter1.notifyItemChanged(position);
    }

    public void setCallback(SelectCallback callback){
        this.callback = callback;
    }

    public interface SelectCallback{
        void onConfirm(List<Integer> selectIndices, List<SelectorDialog.SelectorItem> selectedItems);
        void onCancel();
    }
}
