/*
 * Bottom dialog that lists assign states in a two-column grid, highlights one and hands it to a
 * listener on confirm. The constructor fills the list and preselects its first entry. Item clicks
 * change selectedState and rebind the grid so only that cell shows the highlight style. Confirm
 * dismisses first, then reports the current selection.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.data.model.AssignStateInfo.IAssignState;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomDialog;
import unnamed.DebouncedClickListener;
import unnamed.DialogAssignStateSelectBinding;
import unnamed.ItemAssignStateSelectBinding;
import org.jetbrains.annotations.NotNull;

public class AssignStateSelectDialog extends BottomDialog {
    public interface StateSelectListener {
        void onStateSelected(@Nullable IAssignState state);
    }

    private DialogAssignStateSelectBinding binding;
    private StateSelectListener listener;
    /**
     * The adapter below is built on this same list instance, so the constructor's addAll fills the
     * grid without handing the adapter new data. It must stay declared before adapter so it is
     * non-null when passed.
     */
    private List<IAssignState> states = new ArrayList<>();
    private final BaseQuickAdapter<IAssignState, BaseViewHolder> adapter =
            new BaseQuickAdapter<IAssignState, BaseViewHolder>(R.layout.item_assign_state_select,
                    states) {
                @Override
                protected void convert(@NotNull BaseViewHolder holder, IAssignState item) {
                    ItemAssignStateSelectBinding binding = ItemAssignStateSelectBinding.bind(holder.itemView);
                    binding.getRoot().setText(item.getName());
                    // Selection is compared by reference, so an equal but distinct object is not
                    // highlighted.
                    if (selectedState == item) {
                        binding.getRoot().setTextColor(Color.WHITE);
                        binding.getRoot().setBackgroundResource(R.drawable.shape_btn_style_two);
                    } else {
                        binding.getRoot().setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626));
                        binding.getRoot().setBackgroundResource(R.drawable.shape_btn_style_one);
                    }
                }
            };
    private IAssignState selectedState;

    public AssignStateSelectDialog(@NonNull Context context, @NonNull List<IAssignState> list) {
        super(context, R.style.AppDialogStyle);
        // With an empty list nothing is preselected and selectedState stays null, which is what
        // the listener then receives on confirm.
        if (!list.isEmpty()) {
            states.addAll(list);
            selectedState = list.get(0);
        }
    }

    private void close(View view) {
        dismiss();
    }

    private void onItemClicked(BaseQuickAdapter adapter,
                               View view, int position) {
        selectedState = states.get(position);
        // A full refresh is needed because both the old and the new cell change style.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View createContentView() {
        setCanceledOnTouchOutside(true);
        binding = DialogAssignStateSelectBinding.inflate(LayoutInflater.from(getContext()));
        binding.tvCancel.setOnClickListener(view -> close(view));
        binding.tvConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Dismiss is requested before the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onStateSelected(selectedState);
                }
            }
        });
        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.rvList.addItemDecoration(
                new GridSpacingItemDecoration(2, DensityUtil.dp2px(10.0F), true));
        binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        return binding.getRoot();
    }

    public void setOnStateSelectedListener(StateSelectListener listener) {
        this.listener = listener;
    }
}
