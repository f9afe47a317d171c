/*
 * Vertical layout with a section header (icon and title) above a three-column grid of items.
 * setData refills the shared items list in place and notifies the adapter. A grid tap is matched
 * back to that list by position and passed to OnItemClickListener. The adapter is built during
 * field initialization around the same list, so the two stay in step only while items is changed
 * in place.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.data.model.StagingInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.StagingSectionBinding;
import unnamed.ViewStagingItemBinding;

/**
 * 分区内容展示控件：一条数据一个控件
 */
public class StagingSectionLayout extends LinearLayout {

    private StagingSectionBinding binding;

    /**
     * Backing list shared with the adapter. setData clears and refills it rather than replacing
     * it.
     */
    private List<StagingInfo.Item> items = new ArrayList<>();

    public StagingSectionLayout(Context context) {
        this(context, null);
    }

    public StagingSectionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StagingSectionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecycler();
    }

    private void initRecycler() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the section layout into this view. binding gives access to the header icon, the
        // title and the recycler.
        binding = StagingSectionBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // adapter is a field initializer, so it already exists when the constructor calls
        // initRecycler.
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (itemClickListener != null) {
            // Position i indexes items directly, and taps are ignored while no listener is set.
            itemClickListener.onItemClick(view, items.get(i));
        }
    }

    private final BaseQuickAdapter<StagingInfo.Item, BaseViewHolder> adapter = new BaseQuickAdapter<StagingInfo.Item, BaseViewHolder>(R.layout.view_staging_item, items) {

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, StagingInfo.Item item) {
            // Binds the item's own views each time a cell is shown and loads its icon through
            // Glide.
            ViewStagingItemBinding binding = ViewStagingItemBinding.bind(baseViewHolder.itemView);
            Glide.with(getContext()).load(item.icon).into(binding.icon);
            binding.title.setText(item.title);
        }
    };

    public void setData(StagingInfo.Section section) {
        Glide.with(this).load(section.icon).into(binding.icon);
        binding.title.setText(section.title);
        // Clearing and then calling addAll keeps the list instance the adapter holds.
        // section.items must not be null, because addAll(null) throws.
        items.clear();
        items.addAll(section.items);
        adapter.notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, StagingInfo.Item item);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
