/*
 * Edits one machine entry made of a name input, a remark input, a photo view and an optional
 * selector, and validates them together. initViews inflates the binding and wires change listeners
 * that call notifyViewChange. bindData then applies labels, enabled state and required flags from
 * ExtraData, and connects the pick button to pickHandler, whose callback writes text into the
 * remark. Validation depends on checkInfo.checked: when it is unchecked, isValid returns true and
 * markInvalid does nothing. setValues and getValue move values in and out, and touch the selector
 * only when a selectorConfig was supplied.
 */
package com.jalmelio.gelivable.view.supervise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.base.CheckableView;
import com.jalmelio.gelivable.view.supervise.base.CheckMarker;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.MachineExtraBinding;
import unnamed.TextWatcherAdapter;

@SuppressLint("ViewConstructor")
public class MachineExtraView extends ACheckView<MachineExtraView.ExtraData>
        implements CheckMarker {

    /**
     * Created in initViews. Every other method reads through it, so those methods must run after
     * inflation.
     */
    private MachineExtraBinding binding;

    public MachineExtraView(@NonNull Context context) {
        super(context);
    }

    public MachineExtraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        binding = MachineExtraBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Name edits only notify listeners. The name's error colour is refreshed only by
        // markInvalid.
        binding.nameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                notifyViewChange();
            }
        });

        // Only clears the error colours once the remark becomes valid. The red state is set only
        // by markInvalid.
        binding.remarkInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                notifyViewChange();
                if (isTextValid()) {
                    setErrorState(false, false);
                }
            }
        });

        // Photo changes are forwarded as view-change notifications, and the forClick flag plays no
        // part.
        binding.photoView.setOnViewChangeListener((v, forClick) -> onSelectorChanged(v, forClick));
    }

    /**
     * Blank text, such as only spaces, counts as no content.
     */
    private boolean hasContent(String text) {
        return !StringUtils.isBlank(text);
    }

    /**
     * A required remark needs non-blank text. An optional remark accepts an empty string but
     * rejects whitespace-only text: "" gives true, "  " gives false, and "ok" gives true.
     */
    private boolean isTextValid() {
        String remark = binding.remarkInput.getText().toString();
        if (checkInfo.data.required) {
            return hasContent(remark);
        }

        if (remark.length() == 0) {
            return true;
        } else {
            return hasContent(remark);
        }
    }

    /**
     * Checks the photo view, not the selector. Photos count only when the entry is required.
     */
    private boolean isSelectorValid() {
        if (checkInfo.data.required) {
            return binding.photoView.isValid();
        } else {
            return true;
        }
    }

    private void onSelectorChanged(CheckableView view, boolean forClick) {
        notifyViewChange();
    }

    /**
     * Switches the remark's hint and text between the error colour and the normal grey and dark
     * colours.
     */
    private void setErrorState(boolean error, boolean tip) {
        if (error) {
            int errorColor = ContextCompat.getColor(getContext(), R.color.color_ff1616);
            binding.remarkInput.setHintTextColor(errorColor);
            binding.remarkInput.setTextColor(errorColor);
        } else {
            binding.remarkInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
            binding.remarkInput.setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626));
        }
    }

    @Override
    protected void bindData(@NonNull ExtraData data) {
        binding.nameView.setLabelColor(ContextCompat.getColor(getContext(), R.color.color_262626), true);
        binding.nameView.setLabel(data.title);
        // The name label's required mark follows checkInfo.checked, while the remark label and the
        // photo check follow data.required.
        binding.nameView.setRequired(checkInfo.checked);
        binding.nameInput.setHint("请输入" + data.title);
        binding.nameInput.setEnabled(data.enabled);

        binding.remarkView.setLabelColor(ContextCompat.getColor(getContext(), R.color.color_262626), true);
        binding.remarkView.setLabel(data.hint);
        binding.remarkView.setRequired(data.required);
        binding.remarkInput.setEnabled(data.enabled);

        // The photo check is required exactly when the entry is, and it shows the remark hint as
        // its text.
        binding.photoView.setData(new CheckInfo<>(CheckInfo.Type.PHOTO, data.required,
                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.hint, data.enabled)));

        TextViewUtils.setEnabled(binding.pickButton, data.enabled);

        // The listener is debounced. With no pickHandler, a tap does nothing. The handler answers
        // through the callback, possibly later, and its text replaces the remark, which in turn
        // fires the remark watcher.
        binding.pickButton.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onClicked(View v) {
                if (data.pickHandler != null) {
                    data.pickHandler.provide(new TextCallback() {
                        @Override
                        public void accept(@Nullable String text) {
                            applyText(text);
                        }
                    });
                }
            }
        });

        // Without a DataProvider the selector is hidden, and setValues, markInvalid, isValid and
        // getValue also skip it. With one, it shows inline rather than as a dialog, and it is
        // required when checkInfo.checked is set.
        if (data.selectorConfig == null) {
            binding.selectorView.setVisibility(View.GONE);
        } else {
            binding.selectorView.setVisibility(View.VISIBLE);
            binding.selectorView.applyTitleStyle();
            binding.selectorView.setDialogMode(false);
            binding.selectorView.setData(new CheckInfo<>(CheckInfo.Type.SELECTOR, checkInfo.checked,
                    new SelectorExtraView.SelectorConfig(data.enabled, false, "冷量选择", null,
                            data.selectorConfig)));
        }
    }

    /**
     * Restores saved values. Setting the remark text fires its watcher, so a remark that is now
     * valid also clears its error colours.
     */
    public void setValues(String nameText, String remark, SelectorDialog.SelectorItem selectorValue, String photos) {
        binding.nameInput.setText(nameText);
        if (checkInfo.data.selectorConfig != null) {
            binding.selectorView.setSelected(selectorValue);
        }
        binding.remarkInput.setText(remark);
        binding.photoView.setPhotos(photos);
    }

    public void resetSelector() {
        binding.selectorView.reset();
    }

    @Override
    public void markInvalid() {
        // Unchecked entries are never highlighted.
        if (!checkInfo.checked) {
            return;
        }
        // Only the name hint changes colour here: red when the name is empty, grey otherwise, so
        // marking again after a fix restores the normal hint.
        if (StringUtils.isEmpty(binding.nameInput.getText().toString())) {
            binding.nameInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_ff1616));
        } else {
            binding.nameInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
        }
        setErrorState(!isTextValid(), true);
        // Photos and the selector are marked only when they take part in validation, mirroring
        // isValid.
        if (checkInfo.data.required) {
            binding.photoView.markInvalid();
        }
        if (checkInfo.data.selectorConfig != null) {
            binding.selectorView.markInvalid();
        }
    }

    @Override
    public boolean isValid() {
        if (!checkInfo.checked) {
            return true;
        }
        // Checks run in the order selector, name, remark, photos, and return false at the first
        // failure. Example: a required entry with a name, the remark "x" and no valid photos fails
        // only at the photo step.
        boolean selectorValid = checkInfo.data.selectorConfig == null || binding.selectorView.isValid();
        if (!selectorValid) {
            return false;
        }
        if (StringUtils.isEmpty(binding.nameInput.getText().toString())) {
            return false;
        }
        if (!isTextValid()) {
            return false;
        }
        if (!isSelectorValid()) {
            return false;
        }
        return true;
    }

    public static class ExtraData {
        public String title;
        public String hint;
        public boolean required;
        public boolean enabled;
        public TextRequester pickHandler;
        public SelectorExtraView.DataProvider selectorConfig;

        public ExtraData(boolean enabled, String title, String hint, boolean required,
                         SelectorExtraView.DataProvider selectorConfig,
                         TextRequester pickHandler) {
            this.enabled = enabled;
            this.title = title;
            this.hint = hint;
            this.required = required;
            this.selectorConfig = selectorConfig;
            this.pickHandler = pickHandler;
        }
    }

    /**
     * Supplies remark text on request by calling the given callback, possibly asynchronously.
     */
    public interface TextRequester {
        void provide(@NonNull TextCallback callback);
    }

    public interface TextCallback {
        void accept(@Nullable String info);
    }

    public static class ExtraResult {
        public String nameText;
        public SelectorExtraView.SelectedValue selectorValue;
        public String remark;
        public List<String> photos;
    }

    /**
     * selectorValue stays null when no selector was configured. The text fields are read as shown,
     * without trimming.
     */
    public ExtraResult getValue() {
        ExtraResult result = new ExtraResult();
        result.nameText = binding.nameInput.getText().toString();
        if (checkInfo.data.selectorConfig != null) {
            result.selectorValue = binding.selectorView.getValue();
        }
        result.remark = binding.remarkInput.getText().toString();
        result.photos = binding.photoView.getValue();
        return result;
    }

    private void applyText(String text) {
        binding.remarkInput.setText(text);
    }
}
