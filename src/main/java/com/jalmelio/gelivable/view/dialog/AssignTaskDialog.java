/*
 * Bottom dialog for dispatching a task to an engineer (WORKER) or a site (WEBSITE), chosen by
 * Type. Tapping the selector row opens an AssignObjectDialog that reports back through onSelect,
 * which stores the item and enables submit. Submit dismisses and passes the switch state and the
 * stored item to the confirm listener.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.data.model.EngineerInfo;
import com.jalmelio.gelivable.data.model.WebsiteInfo;
import com.jalmelio.gelivable.util.SelectorDialog;

import unnamed.BottomDialog;
import unnamed.DatDialogBinding;
import unnamed.DebouncedClickListener;

public class AssignTaskDialog extends BottomDialog
        implements AssignObjectDialog.OnSelectListener {
    private DatDialogBinding binding;
    private Type type;
    private WebsiteInfo.Body websiteBody;
    private EngineerInfo.Body engineerBody;
    /**
     * Created lazily on the first tap and then reused, so later taps reopen the same instance with
     * its earlier state.
     */
    private AssignObjectDialog selectorDialog;
    private SelectorDialog.SelectorItem selectedItem;
    private ConfirmListener confirmListener;

    public AssignTaskDialog(@NonNull Context context, Type type,
                            EngineerInfo.Body engineerBody,
                            WebsiteInfo.Body websiteBody) {
        super(context, R.style.AppDialogStyle);
        this.type = type;
        this.engineerBody = engineerBody;
        this.websiteBody = websiteBody;
    }

    public interface ConfirmListener {
        /**
         * dat carries the switch state; the submit handler below always passes a boxed true or
         * false.
         */
        void onConfirm(@Nullable Boolean dat, @NonNull SelectorDialog.SelectorItem item);
    }

    public enum Type {
        WEBSITE,
        WORKER
    }

    private void close(View view) {
        dismiss();
    }

    @Override
    public void onSelect(SelectorDialog.SelectorItem item) {
        // Replaces any earlier choice and switches the value text to the normal dark colour.
        selectedItem = item;
        binding.selectorValueText.setTextColor(
                ContextCompat.getColor(getContext(), R.color.color_262626));
        binding.selectorValueText.setText(selectedItem.getTitle());
        binding.submitButton.setEnabled(true);
    }

    @Override
    protected View createContentView() {
        setCanceledOnTouchOutside(true);
        binding = DatDialogBinding.inflate(getLayoutInflater());
        // Only the labels differ per type; the rest of the layout and wiring is shared.
        if (type == Type.WORKER) {
            binding.titleText.setText("派工程师");
            binding.nameText.setText("工程师名称");
        } else {
            binding.titleText.setText("派下级网点");
            binding.nameText.setText("网点名称");
        }
        binding.selectorLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                if (selectorDialog == null) {
                    // Both bodies are passed regardless of type, together with the type itself.
                    selectorDialog = new AssignObjectDialog(getContext(), type,
                            engineerBody, websiteBody);
                    selectorDialog.setOnSelectListener(AssignTaskDialog.this);
                }
                selectorDialog.show();
            }
        });
        binding.cancelButton.setOnClickListener(view -> close(view));
        binding.submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Dismissed before the listener runs. The listener gets the switch state at this
                // moment and the last selected item.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(binding.datSwitch.isChecked(), selectedItem);
                }
            }
        });
        return binding.getRoot();
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }
}
