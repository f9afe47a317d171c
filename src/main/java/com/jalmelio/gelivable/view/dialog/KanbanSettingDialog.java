/*
 * Bottom dialog for arranging the sections of a board. It adds one tab per entry in info.tabs, and
 * each tab shows its items twice: as toggleable tags and as a drag-sortable list. Tapping a tag
 * flips the item's visible flag, and dragging a row swaps the two items inside the tab's own list.
 * Both edits therefore change the Item objects and lists inside the Info passed in. The items
 * field is the adapter's list and is refilled from the selected tab, and a DismissListener is told
 * when the dialog closes.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.view.IndexSectionLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BottomDialog;
import unnamed.DialogKanbanSettingBinding;
import androidx.annotation.Nullable;

/**
 * 看板设置弹窗
 */
public class KanbanSettingDialog extends BottomDialog {

    private DialogKanbanSettingBinding binding;

    private DismissListener dismissListener;

    /**
     * Supplied by the caller and changed in place. info.tabs must hold at least one tab, because
     * the first tab is shown on creation.
     */
    private IndexSectionLayout.Info info;

    /**
     * The list handed to the adapter at construction. showTab only clears and refills it and never
     * reassigns the field.
     */
    private List<IndexSectionLayout.Item> items = new ArrayList<>();
    private final BaseQuickAdapter<IndexSectionLayout.Item, BaseViewHolder> adapter = new KanbanAdapter(R.layout.item_kanban_setting, items);

    public KanbanSettingDialog(@NonNull Context context, IndexSectionLayout.Info info) {
        this(context, R.style.AppDialogStyle, info);
    }

    public KanbanSettingDialog(@NonNull Context context, int themeResId, IndexSectionLayout.Info info) {
        super(context, themeResId);
        this.info = info;
    }


    @Override
    protected View createContentView() {
        // Set here so that every dismissal, including one from the close button, reaches
        // dismissListener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notifyDismiss(dialog);
            }
        });

        binding = DialogKanbanSettingBinding.inflate(LayoutInflater.from(getContext()));
        for (IndexSectionLayout.TabInfo tabInfo : info.tabs) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(tabInfo.name);
            // The tag holds the TabInfo so that tab selection and drag handling can find the tab's
            // data.
            tab.setTag(tabInfo);
            binding.tabLayout.addTab(tab);
        }

        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_divider));
        binding.listView.addItemDecoration(decoration);
        // Drag support relies on the module that KanbanAdapter.addDraggableModule creates.
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {}

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos) {
                // The drag positions index the displayed list, so the matching items are looked up
                // in the selected tab's own list and swapped there too. For example, dragging row
                // 0 over row 1 swaps the same two objects in tabInfo.items.
                IndexSectionLayout.TabInfo tabInfo = (IndexSectionLayout.TabInfo) binding.tabLayout
                        .getTabAt(binding.tabLayout.getSelectedTabPosition())
                        .getTag();
                final int sourceIndex = indexOfItem(tabInfo.items, items.get(fromPos));
                final int targetIndex = indexOfItem(tabInfo.items, items.get(toPos));
                Collections.swap(tabInfo.items, sourceIndex, targetIndex);
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder source, int pos) {}

            // Compares by reference, not equals, and returns -1 when the item is absent.
            private int indexOfItem(List<IndexSectionLayout.Item> items, IndexSectionLayout.Item item) {
                for (int i = 0; i < items.size(); ++i) {
                    if (items.get(i) == item) return i;
                }
                return -1;
            }
        });

        binding.listView.setAdapter(adapter);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab((IndexSectionLayout.TabInfo) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.closeImage.setOnClickListener(this::onCloseClicked);
        // TabLayout already selects the first tab added, and the selection listener is attached
        // after the tabs. Selecting that tab again therefore only reaches the empty
        // onTabReselected, so showTab is called directly to fill the first tab.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        showTab(info.tabs.get(0));
        return binding.getRoot();
    }


    private void notifyDismiss(DialogInterface dialog) {
        if (null != dismissListener) dismissListener.onDismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void showTab(IndexSectionLayout.TabInfo tabInfo) {
        // Rebuilds the tag row from scratch, then mirrors the tab's items into the list in their
        // current order.
        binding.tagLayout.removeAllViews();
        for (IndexSectionLayout.Item item : tabInfo.items) {
            addSectionView(item);
        }
        items.clear();
        items.addAll(tabInfo.items);
        adapter.notifyDataSetChanged();
    }

    private void addSectionView(IndexSectionLayout.Item item) {
        TextView tag = new TextView(getContext());
        tag.setPadding(
                DensityUtil.dp2px(16.0F),
                DensityUtil.dp2px(4.0F),
                DensityUtil.dp2px(16.0F),
                DensityUtil.dp2px(4.0F)
        );
        tag.setText(item.title);
        updateTagStyle(tag, item.visible);
        // The tag toggles the same Item object that the tab's list holds.
        tag.setOnClickListener(view -> toggleTag(item, tag, view));

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );
        params.topMargin = DensityUtil.dp2px(7.0F);
        params.rightMargin = DensityUtil.dp2px(10.0F);
        binding.tagLayout.addView(tag, params);
    }

    private void toggleTag(IndexSectionLayout.Item item, TextView tag, View view) {
        // Flips the flag on the shared Item, then restyles the tag: blue background and primary
        // text when visible, grey otherwise.
        item.visible = !item.visible;
        if (item.visible) updateTagStyle(tag, true);
        else updateTagStyle(tag, false);
    }

    private void updateTagStyle(TextView tag, boolean selected) {
        tag.setBackgroundResource(selected ? R.drawable.shape_kanban_tag_blue : R.drawable.shape_kanban_tag_gray);
        tag.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.primary : R.color.color_8c8c8c));
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Implementing DraggableModule lets the base adapter create its drag module through
     * addDraggableModule.
     */
    private static final class KanbanAdapter extends BaseQuickAdapter<IndexSectionLayout.Item, BaseViewHolder> implements DraggableModule {
        public KanbanAdapter(int layoutResId) {
            super(layoutResId);
        }

        public KanbanAdapter(int layoutResId, @Nullable List<IndexSectionLayout.Item> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, IndexSectionLayout.Item item) {
            helper.setText(R.id.tv_iks_title, item.title);
        }

        @NotNull
        @Override
        public BaseDraggableModule addDraggableModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
            return new BaseDraggableModule(this);
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
