/*
 * Edits one additional-machine entry inside an expandable card: a type radio group, a barcode
 * field with an optional pick button, and a photo view. bindData applies an AdditionState, and
 * setValue and getValue copy to and from SuperviseStage1Body.AdditionMachine. markInvalid and
 * isValid check the same fields only while the card's checkInfo is checked. Barcode edits and
 * photo changes call notifyViewChange, and the radio selection is copied into checkedType, which
 * isValid reads instead of the group.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.base.CheckableView;
import com.jalmelio.gelivable.view.supervise.base.CheckMarker;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.TextWatcherAdapter;
import unnamed.ActivityStackManager;
import unnamed.MachineAdditionBinding;
import unnamed.DialogUtils;

/**
 * 附加型号
 */
public class MachineAdditionView extends ACheckView<MachineAdditionView.AdditionState> implements CheckMarker {

    public static class MachineInfo {
        public String name;
        public List<String> items;
    }

    public interface OnTextSelectedListener {
        void onTextSelected(@Nullable String text);
    }

    public interface OnDetailSelectedListener {
        void onDetailSelected(@NonNull MachineExtraView.TextCallback callback);
    }

    /**
     * Settings applied by bindData; index is zero-based, shown as index+1 in the title and
     * returned as sortIndex by getValue.
     */
    public static class AdditionState {
        public boolean editable, required;
        public int index, photoLimit;
        public String label;
        public OnDetailSelectedListener onPickListener;

        public AdditionState(boolean editable, int index, String label, boolean required,
                             int photoLimit, OnDetailSelectedListener onPickListener) {
            this.editable = editable;
            this.index = index;
            this.label = label;
            this.required = required;
            this.photoLimit = photoLimit;
            this.onPickListener = onPickListener;
        }
    }

    private MachineAdditionBinding binding;
    /**
     * Holds the last id reported by the radio group; it stays 0 until a button is checked, which
     * isValid treats as no type.
     */
    private int checkedType = 0;//选择的机型类型

    public MachineAdditionView(@NonNull Context context) {
        super(context);
    }

    public MachineAdditionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflated with this view as parent and attached, so the binding's root is added as a
        // child here.
        binding = MachineAdditionBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.etBarCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Error colours are only cleared here once the code becomes valid; they are
                // painted red only by markInvalid.
                notifyViewChange();
                if (isBarCodeValid()) {
                    setErrorColors(false, false);
                }
            }
        });
        // Photo changes only notify listeners; photo errors are shown by markInvalid.
        binding.photoView.setOnViewChangeListener((view, data) -> onPhotoChanged(view, data));
        binding.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedType = checkedId;
            }
        });
    }

    /**
     * Only the positive button removes the view; declining leaves the card in place.
     */
    private void confirmRemoveView(ViewGroup parent, View view) {
        DialogUtils.showConfirmDialog(ActivityStackManager.getInstance().getTopActivity(), "提示", "是否确认删除？", "否", "是", new DialogUtils.ButtonCallback() {
            @Override
            public void onPositive() {
                parent.removeView(view);
            }
        });
    }

    private boolean hasText(String s) {
        return !StringUtils.isEmpty(s);
    }

    /**
     * Required codes need hasText; optional ones pass when empty and otherwise must also pass
     * hasText, so both branches agree on non-empty input.
     */
    private boolean isBarCodeValid() {
        String text = binding.etBarCode.getText().toString();
        if (checkInfo.data.required) {
            return hasText(text);
        } else if (text.length() == 0) {
            return true;
        } else {
            return hasText(text);
        }
    }

    private boolean isPhotoValid() {
        if (checkInfo.data.required) {
            return binding.photoView.isValid();
        } else {
            return true;
        }
    }

    private void onPhotoChanged(CheckableView view, boolean checked) {
        notifyViewChange();
    }

    /**
     * Paints hint and text with the error colour when invalid; otherwise restores the normal hint
     * and text colours.
     */
    private void setErrorColors(boolean invalid, boolean hasData) {
        if (invalid) {
            int colorError = ContextCompat.getColor(getContext(), R.color.color_ff1616);
            binding.etBarCode.setHintTextColor(colorError);
            binding.etBarCode.setTextColor(colorError);
        } else {
            binding.etBarCode.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
            binding.etBarCode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626));
        }
    }

    @Override
    protected void bindData(@NonNull AdditionState data) {
        // Only editable cards get a delete action; it confirms first, then removes the card from
        // its parent.
        if (data.editable) {
            binding.expandLayout.setOnDeleteListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmRemoveView((ViewGroup) getParent(), MachineAdditionView.this);
                }
            });
        }
        // Index 0 becomes "1" in the formatted title.
        binding.expandLayout.setTitle(getContext().getString(R.string.supervise_extra_machine_title_format, String.valueOf(data.index + 1)));
        binding.labelView.setLabelColor(ContextCompat.getColor(getContext(), R.color.color_262626), true);
        binding.labelView.setLabel(data.label);
        binding.labelView.setRequired(data.required);
        binding.etBarCode.setEnabled(data.editable);
        // The photo view's checked flag is the required flag, and editability drives both editable
        // arguments of its config.
        binding.photoView.setData(new CheckInfo<>(CheckInfo.Type.PHOTO, data.required,
                new PhotoExtraView.PhotoExtraConfig(data.editable, data.label, data.editable)));
        TextViewUtils.setVisible(binding.btnPickBarCode, data.editable);
        binding.btnPickBarCode.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // With no pick listener the button does nothing.
                if (data.onPickListener != null) {
                    data.onPickListener.onDetailSelected(text -> {
                        // Setting the text fires the barcode watcher, which notifies change and
                        // clears the red colours when the code is valid.
                        setBarCode(text);
                    });
                }
            }

            private void setBarCode(String text) {
                binding.etBarCode.setText(text);
            }
        });
    }

    public void setValue(SuperviseStage1Body.AdditionMachine am) {
        // Types other than 0, 1 and 2 leave the radio group as it was; checking or clearing fires
        // the group listener, so checkedType follows.
        switch (am.type) {
            case 1 -> binding.rgType.check(binding.rbType1.getId());
            case 2 -> binding.rgType.check(binding.rbType2.getId());
            case 0 -> binding.rgType.clearCheck();
        }
        binding.etBarCode.setText(am.barCode);
        binding.photoView.setPhotos(am.barCodeImg);
    }

    /**
     * A radio id other than the two buttons leaves type unassigned in the new object.
     */
    public SuperviseStage1Body.AdditionMachine getValue() {
        SuperviseStage1Body.AdditionMachine am = new SuperviseStage1Body.AdditionMachine();
        if (binding.rgType.getCheckedRadioButtonId() == binding.rbType1.getId()) {
            am.type = 1;
        } else if (binding.rgType.getCheckedRadioButtonId() == binding.rbType2.getId()) {
            am.type = 2;
        }
        am.barCode = binding.etBarCode.getText().toString();
        am.barCodeImg = binding.photoView.getPhotos();
        am.sortIndex = checkInfo.data.index;
        return am;
    }

    @Override
    public void markInvalid() {
        // Unchecked cards are never marked, and photo errors are flagged only for required cards.
        if (!checkInfo.checked) return;
        boolean invalid = !isBarCodeValid();
        setErrorColors(invalid, true);
        if (checkInfo.data.required) {
            binding.photoView.markInvalid();
        }
    }

    @Override
    public boolean isValid() {
        // Unchecked cards pass; checked ones need a valid barcode, valid photos when required, and
        // a chosen type.
        if (!checkInfo.checked) return true;
        // clearing the radio group reports View.NO_ID, which also means no type is chosen
        boolean hasType = checkedType != 0 && checkedType != View.NO_ID;
        return isBarCodeValid() && isPhotoValid() && hasType;
    }
}
