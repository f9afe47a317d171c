/*
 * One editable fee row with a name field, an amount field and a delete button, built on ACheckView
 * with a State that says whether the row is editable and deletable. getValue and setValue convert
 * between the fields and a FeeBean. isValid and markInvalid require both fields to be filled, but
 * only for deletable rows. The delete button hands the row to its DeleteListener.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;

import unnamed.DebouncedClickListener;
import unnamed.PriceItemBinding;

public class PriceItemView extends ACheckView<PriceItemView.State> {

    /**
     * enabled controls editing of both fields; deletable marks a row the user may remove and that
     * must be complete.
     */
    public static class State {
        public boolean enabled;
        public boolean deletable;

        public State(boolean enabled, boolean deletable) {
            this.enabled = enabled;
            this.deletable = deletable;
        }
    }

    private PriceItemBinding binding;
    private DeleteListener deleteListener;

    public PriceItemView(@NonNull Context context) {
        super(context);
    }

    public PriceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Attaches the inflated row directly to this view.
        binding = PriceItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.deleteButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(PriceItemView.this);
                }
            }
        });
    }

    /**
     * The button is INVISIBLE rather than GONE so the row keeps its layout space either way. It
     * appears only when the row is both editable and deletable.
     */
    @Override
    protected void bindData(@NonNull State info) {
        binding.nameEdit.setEnabled(info.enabled);
        binding.amountEdit.setEnabled(info.enabled);
        if (info.enabled && info.deletable) {
            binding.deleteButton.setVisibility(VISIBLE);
        } else {
            binding.deleteButton.setVisibility(INVISIBLE);
        }
    }

    public Double getPrice() {
        String priceText = binding.amountEdit.getText().toString();
        if (StringUtils.isBlank(priceText)) {
            return null;
        }
        return StringUtils.toDouble(priceText);
    }

    public String getPriceName() {
        return binding.nameEdit.getText().toString();
    }

    public SuperviseStage1Body.FeeBean getValue() {
        return new SuperviseStage1Body.FeeBean(getPriceName(), getPrice());
    }

    /**
     * Null beans are ignored. The amount text is built with String.valueOf from feeAmt.
     */
    public void setValue(SuperviseStage1Body.FeeBean bean) {
        if (bean == null) {
            return;
        }
        binding.nameEdit.setText(bean.feeTypeName);
        binding.amountEdit.setText(String.valueOf(bean.feeAmt));
    }

    /**
     * Whitespace-only text counts as empty.
     */
    private boolean hasText(EditText e) {
        return e.getText() != null && e.getText().toString().trim().length() > 0;
    }

    /**
     * Rows that are not deletable always pass. A deletable row with a name but an amount of "  "
     * fails.
     */
    @Override
    public boolean isValid() {
        if (!checkInfo.data.deletable) {
            return true;
        }
        return hasText(binding.nameEdit) && hasText(binding.amountEdit);
    }

    /**
     * Same fill check as isValid, without the exemption for rows that are not deletable.
     */
    public boolean isFilled() {
        return hasText(binding.nameEdit) && hasText(binding.amountEdit);
    }

    /**
     * Gives each empty field a red hint and each filled one a grey hint, so a field that has been
     * fixed loses its mark on the next call. Rows that are not deletable are left unchanged.
     */
    @Override
    public void markInvalid() {
        if (!checkInfo.data.deletable) {
            return;
        }
        if (hasText(binding.nameEdit)) {
            binding.nameEdit.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
        } else {
            binding.nameEdit.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_ff1616));
        }
        if (hasText(binding.amountEdit)) {
            binding.amountEdit.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
        } else {
            binding.amountEdit.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_ff1616));
        }
    }

    public void setOnDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Receives the row whose delete button was tapped.
     */
    public interface DeleteListener {
        void onDelete(PriceItemView itemView);
    }
}
