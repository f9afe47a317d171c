/*
 * Bottom sheet that lets the user pick one engineer or one site for each name passed in, then
 * returns all the picks at once. createContentView sets the title from targetType and adds one row
 * per name. Tapping a row opens an AssignObjectDialog built from the same type and engineer and
 * website data, and the item picked there is stored as that row's view tag. updateConfirmEnabled
 * checks all row tags after each pick, and confirm dismisses the sheet and passes the tags, in row
 * order, to the listener set through setConfirmListener.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.data.model.EngineerInfo;
import com.jalmelio.gelivable.data.model.WebsiteInfo;
import com.jalmelio.gelivable.util.SelectorDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomDialog;
import unnamed.DebouncedClickListener;
import unnamed.DialogRepairAssignTaskBinding;
import unnamed.RepairAssignTaskItemBinding;

public class WorkerSelectionDialog extends BottomDialog {
    private List<String> selectedNames;
    private WebsiteInfo.Body websiteBody;
    /**
     * Chooses both the title and the row label: WORKER shows the engineer wording, and any other
     * type shows the site wording.
     */
    private AssignTaskDialog.Type targetType;
    private EngineerInfo.Body engineerBody;
    private DialogRepairAssignTaskBinding binding;

    public WorkerSelectionDialog(@NonNull Context context, @NonNull List<String> selectedNames, @NonNull AssignTaskDialog.Type targetType,
                                 EngineerInfo.Body engineerBody,
                                 WebsiteInfo.Body websiteBody) {
        super(context, R.style.AppDialogStyle);
        this.selectedNames = selectedNames;
        this.targetType = targetType;
        this.engineerBody = engineerBody;
        this.websiteBody = websiteBody;
    }

    public interface OnConfirmListener {
        /**
         * Gets the list built from the row tags, in the order the rows were added.
         */
        void onConfirm(@NonNull List<SelectorDialog.SelectorItem> items);
    }

    /**
     * Each row has its own itemBinding, which the click listener captures, so a pick always
     * updates the row that was tapped.
     */
    private void addSelectionRow(String name) {
        final RepairAssignTaskItemBinding itemBinding = RepairAssignTaskItemBinding.inflate(LayoutInflater.from(getContext()));

        itemBinding.categoryValue.setText(name);
        if (targetType == AssignTaskDialog.Type.WORKER) {
            itemBinding.selectorName.setText("工程师名称");
        } else {
            itemBinding.selectorName.setText("网点名称");
        }

        itemBinding.selectorLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                AssignObjectDialog dialog =
                        new AssignObjectDialog(getContext(), targetType, engineerBody, websiteBody);
                // Each tap opens a new picker; picking again replaces this row's earlier tag and
                // title.
                dialog.setOnSelectListener(item -> applySelection(itemBinding, item));
                dialog.show();
            }

            private void applySelection(RepairAssignTaskItemBinding row,
                                        SelectorDialog.SelectorItem item) {
                // Sets the value text to R.color.color_262626 and shows the picked item's title.
                row.selectorValue
                        .setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_262626));
                row.selectorValue.setText(item.getTitle());
                // the row's tag holds the chosen item
                row.getRoot().setTag(item);
                updateConfirmEnabled();
            }
        });

        binding.container.addView(itemBinding.getRoot());
    }

    // confirm is enabled only once every row has a selection
    private void updateConfirmEnabled() {
        // Checks every child of container and stops at the first one with no tag. With no rows the
        // loop is skipped and confirm is enabled.
        for (int index = 0; index < binding.container.getChildCount(); index++) {
            final View view = binding.container.getChildAt(index);
            final Object tag = view.getTag();
            if (tag == null) {
                binding.submitButton.setEnabled(false);
                return;
            }
        }
        binding.submitButton.setEnabled(true);
    }

    @Override
    protected View createContentView() {
        setCanceledOnTouchOutside(true);
        binding = DialogRepairAssignTaskBinding.inflate(getLayoutInflater());
        if (targetType == AssignTaskDialog.Type.WORKER) {
            binding.titleView.setText("派工程师");
        } else {
            binding.titleView.setText("派下级网点");
        }

        // Adds one row per name, in list order; duplicate names give separate rows, and each needs
        // its own pick.
        for (String name : selectedNames) {
            addSelectionRow(name);
        }

        binding.cancelButton.setOnClickListener(this::onCancelClicked);

        binding.submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The sheet is dismissed first, and the rows are still read afterwards through
                // binding.
                dismiss();
                if (confirmListener != null) {
                    List<SelectorDialog.SelectorItem> selectorItemList = new ArrayList<>();
                    for (int index = 0; index < binding.container.getChildCount(); index++) {
                        View view = binding.container.getChildAt(index);
                        Object tag = view.getTag();
                        // Each tag is cast back to SelectorItem, so the list follows container
                        // order, which matches selectedNames.
                        selectorItemList.add((SelectorDialog.SelectorItem) tag);
                    }
                    confirmListener.onConfirm(selectorItemList);
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Stays null until setConfirmListener is called; until then, confirm only dismisses the sheet.
     */
    private OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

}
