/*
 * A form row that shows a label and a chosen value, and on click opens the picker picked by a mode
 * read from XML attributes: address, date, date-time, or a list of options loaded through a keyed
 * OptionsProvider. Every picker's result ends in showItem, which stores the item as the only
 * selection state and paints its title, while resetText clears that state and shows the hint.
 * getValue turns the selection into a JSON object with title and value, and isValid and
 * getTypedValue reuse it. Each picker dialog is built the first time it is needed and kept for
 * later opens.
 */
package com.jalmelio.gelivable.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.dialog.DateTimePickDialog;
import com.jalmelio.gelivable.view.dialog.AddressPickDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import unnamed.FormSelectItemBinding;
import unnamed.DebouncedClickListener;

public class SelectItemView extends LinearLayout implements FormItem {
    private FormSelectItemBinding binding;

    /**
     * Null means nothing is chosen; isSelected, getValue and isValid all depend on this null
     * check.
     */
    private SelectorDialog.SelectorItem selectedItem;
    /**
     * Must hold an entry for providerKey before a mode-3 click, or showOptionsProvider throws.
     */
    private Map<String, OptionsProvider> optionsProviderMap;
    /**
     * When false, taps are ignored and the end icon is hidden.
     */
    private boolean enabled;
    private String providerKey;
    private String hint;
    private String prop;

    private SelectorDialog selectorDialog;
    private AddressPickDialog addressDialog;
    private DateTimePickDialog dateDialog;
    private DateTimePickDialog dateTimeDialog;
    /**
     * Read from attribute index 0 with a default of 0; openByMode uses it to pick the dialog.
     */
    private int mode;
    private String errorMessage;
    /**
     * When true (the default), options are loaded once and the same dialog is shown again; when
     * false, the provider is asked again on each open after the first.
     */
    private boolean staticOptions = true;

    public void setStaticOptions(boolean staticOptions) {
        this.staticOptions = staticOptions;
    }

    /**
     * The item is displayed before the outside listener is called, so the listener sees the view
     * already updated; cancelling keeps the current selection.
     */
    private final SelectorDialog.SelectListener selectorListener = new SelectorDialog.SelectListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onItemSelected(int clickIndex, SelectorDialog.SelectorItem item) {
            showItem(item);
            if (onSelectItemListener != null) {
                onSelectItemListener.onItemSelected(item);
            }
        }

    };

    public void setOptionsProviderMap(Map<String, OptionsProvider> optionsProviderMap) {
        this.optionsProviderMap = optionsProviderMap;
    }

    public SelectItemView(Context context) {
        this(context, null);
    }


    // Opens the picker that matches the configured mode; mode 0 opens nothing.
    private void openByMode() {
        switch (mode) {
            case 0:
                break;
            case 1: {
                showAddressDialog();
                break;
            }
            case 2: {
                showDateDialog();
                break;
            }
            case 3: {
                showOptionsProvider();
                break;
            }
            case 4:
                showDateTimeDialog();
                break;
            default:

        }

    }

    public SelectItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Sets the layout and 16dp padding, inflates the binding into this view, then reads attributes
     * by index. Built without attrs, prop, hint and providerKey stay null and mode stays 0, so a
     * tap opens nothing.
     */
    private void init(@Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);
        int dp_16 = DensityUtil.dp2px(16f);
        setPadding(dp_16, dp_16, dp_16, dp_16);
        binding = FormSelectItemBinding.inflate(LayoutInflater.from(getContext()), this);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.SelectItemView);
            // A missing or empty prop at index 6 makes inflation fail with
            // IllegalArgumentException.
            prop = typedArray.getString(6);

            if (StringUtils.isEmpty(prop)) {
                throw new IllegalArgumentException("prop is invalid");
            }
            // Label and hint accept either a string resource or a literal string; a literal gives
            // no resource id, so getResourceId returns -1 and the raw string is read instead.
            int labelId = typedArray.getResourceId(4, -1);
            if (labelId > 0) {
                setLabel(getResources().getString(labelId));
            } else {
                setLabel(typedArray.getString(4));
            }
            setRequired(typedArray.getBoolean(7, false));


            int hintId = typedArray.getResourceId(3, -1);
            if (hintId > 0) {
                hint = getResources().getString(hintId);
            } else {
                hint = typedArray.getString(3);
                // With no hint attribute at all, a built-in default hint is used.
                if (hint == null) {
                    hint = "请选择";
                }
            }
            setHint(hint);


            int labelWidthId = typedArray.getResourceId(5, -1);
            int labelWidth;
            if (labelWidthId > 0) {
                labelWidth = getResources().getDimensionPixelSize(labelWidthId);
            } else {
                // The label is 50dp wide unless the attribute sets a width.
                labelWidth = typedArray.getDimensionPixelSize(5,
                        DensityUtil.dp2px(50f));
            }
            binding.label.getLayoutParams().width = labelWidth;
            int iconId = typedArray.getResourceId(2, R.drawable.ic_right_arrow_gray);
            binding.endIcon.setImageResource(iconId);

            mode = typedArray.getInt(0, 0);
            // providerKey comes from index 8 and is only used by mode 3.
            providerKey = typedArray.getString(8);

            enabled = typedArray.getBoolean(1, true);
            // Keeps the end icon's visibility in line with the enabled attribute.
            setEnable(enabled);
            typedArray.recycle();
        }
        // A disabled view does nothing; with a listener set, shouldIntercept returning true stops
        // the picker from opening; with no listener the picker always opens.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                if (!enabled) {
                    return;
                }
                if (onSelectItemListener != null) {
                    if (!onSelectItemListener.shouldIntercept()) {
                        openByMode();
                    }
                } else {
                    openByMode();
                }
            }
        });

    }

    public String getLabel() {
        return binding.label.getLabel();
    }

    public void setLabel(@NonNull String label) {
        binding.label.setLabel(label);
    }


    public void setRequired(boolean required) {
        binding.label.setRequired(required);
    }

    private void onAddressPicked(Address address) {
        // showAddressDialog later parses the stored value as Address JSON to preselect it, so the
        // value kept here must be in that form.
        showItem(new SelectorDialog.DefaultItem(address.getFullAddress(), address.getValue()));
    }

    /**
     * The hint is repainted only when nothing is selected, so a shown selection is not
     * overwritten.
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (!isSelected()) {
            resetText(false);
        }
    }

    @Override
    public void setEnable(boolean enable) {
        this.enabled = enable;
        binding.endIcon.setVisibility(enable ? VISIBLE : GONE);
    }


    @Override
    public void setFromJson(@Nullable JsonElement value) {
        if (value != null && !value.isJsonNull() && (!value.isJsonPrimitive() || !StringUtils.isBlank(value.getAsString()))) {
            try {
                setValue(value.isJsonPrimitive() ? new SelectorDialog.DefaultItem(value.getAsString()) : GsonProvider.getInstance().getGson().fromJson(value, SelectorDialog.DefaultItem.class));
            } catch (Exception e) {
                LogUtils.error(e);
            }

        } else if (enabled) {
            reset();
        } else {
            reset();
            setValue(new SelectorDialog.DefaultItem("-"));
        }

    }

    @Deprecated
    @Nullable
    public String getCode() {

        return selectedItem.getValue();
    }

    @Override
    public String getProp() {
        return prop;
    }


    @Override
    @Nullable
    public JsonElement getTypedValue() {
        // Returns the same object getValue builds, or null when nothing is selected.
        return getValue();
    }

    public void setValue(SelectorDialog.SelectorItem item) {
        showItem(item);
    }

    /**
     * Switches the text to the normal color, replacing the grey hint or red error color.
     */
    public void showItem(SelectorDialog.SelectorItem item) {
        this.selectedItem = item;
        binding.valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626));
        binding.valueText.setText(selectedItem.getTitle());
    }

    @Override
    public boolean isSelected() {
        return selectedItem != null;
    }

    @Override
    public void markInvalid() {
        if (!isValid()) {
            resetText(true);
        }
    }

    @Override
    public boolean isValid() {
        if (binding.label.isRequired()) {
            if (getValue() == null) {
                errorMessage = binding.label.getLabel() + "不能为空！";
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        resetText(false);
    }

    /**
     * Always drops the selection; isError chooses red instead of grey for the hint.
     */
    private void resetText(boolean isError) {
        this.selectedItem = null;
        binding.valueText.setText(hint);
        if (isError) {
            binding.valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff1616));
        } else {
            binding.valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
        }
    }

    private void onDateTimePicked(DateTimePickDialog.DateTimeRange range) {
        // The range's formatted text becomes the title and the whole range serialized to JSON
        // becomes the value.
        showItem(new SelectorDialog.DefaultItem(range.getFormat(), JsonUtil.toJson(range)));
    }

    private void onDateRangePicked(DateTimePickDialog.DateTimeRange range) {
        // Same as onDateTimePicked; it differs only in which dialog it is attached to.
        showItem(new SelectorDialog.DefaultItem(range.getFormat(), JsonUtil.toJson(range)));
    }

    private OnSelectItemListener onSelectItemListener;

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    @Override
    @Nullable
    public JsonObject getValue() {
        // A new object is built on each call, e.g. title "A" and value "1" give
        // {"title":"A","value":"1"}.
        if (selectedItem == null) {
            return null;
        }
        JsonObject object = new JsonObject();
        object.addProperty("title", selectedItem.getTitle());
        object.addProperty("value", selectedItem.getValue());
        return object;
    }

    /**
     * Used as the first-load callback; it creates the dialog and stores it, so later opens go
     * through the reuse branch.
     */
    private void showSelector(List<? extends SelectorDialog.SelectorItem> items) {
        selectorDialog = SelectorDialog.createWithoutTitle(getContext(), items);
        selectorDialog.setListener(selectorListener);
        selectorDialog.show();
    }

    /**
     * Only reached once selectorDialog exists, and it replaces that dialog's items before showing
     * it.
     */
    private void updateSelector(List<? extends SelectorDialog.SelectorItem> items) {
        selectorDialog.setItems(items);
        selectorDialog.show();
    }

    private void showAddressDialog() {
        // The current selection is passed to the dialog only when it is created; later opens reuse
        // the same instance.
        if (addressDialog == null) {
            Address address = selectedItem != null && selectedItem.getValue() != null ?
                    JsonUtil.fromJson(selectedItem.getValue(), Address.class) : null;
            addressDialog = new AddressPickDialog(getContext(), address);
            addressDialog.setOnAddressSelectedListener(this::onAddressPicked);
        }
        addressDialog.show();
    }

    private void showDateTimeDialog() {
        if (dateTimeDialog == null) {
            dateTimeDialog = new DateTimePickDialog(getContext());
            dateTimeDialog.setOnRangeSelectedListener(this::onDateTimePicked);
        }
        dateTimeDialog.show();
    }

    private void showDateDialog() {
        // Date and date-time pickers are separate instances, each built once with its own
        // callback.
        if (dateDialog == null) {
            dateDialog = new DateTimePickDialog(getContext(), 1);
            dateDialog.setOnRangeSelectedListener(this::onDateRangePicked);
        }
        dateDialog.show();
    }

    private void showOptionsProvider() {
        // These checks run on every open, so a missing map, key or provider fails at click time,
        // not at inflation.
        if (optionsProviderMap == null || providerKey == null) {
            throw new IllegalArgumentException("optionsProviderMap or providerKey be null");
        } else if (optionsProviderMap.get(providerKey) == null) {
            throw new IllegalArgumentException("not find providerKey in optionsProviderMap");
        } else {
            if (selectorDialog == null) {
                // If the provider never calls back, selectorDialog stays null and the next open
                // asks the provider again.
                optionsProviderMap.get(providerKey).loadOptions(this, this::showSelector);
            } else {
                // Static options reuse the existing dialog; dynamic ones are reloaded each time.
                if (staticOptions) {
                    selectorDialog.show();
                } else {
                    optionsProviderMap.get(providerKey).loadOptions(this, this::updateSelector);
                }
            }
        }

    }


    /**
     * The implementation receives the view and must pass the items to the listener, which shows or
     * refreshes the dialog.
     */
    public interface OptionsProvider {
        void loadOptions(SelectItemView view, OnOptionsLoadedListener listener);
    }

    public interface OnOptionsLoadedListener {
        void onOptionsLoaded(
                @androidx.annotation.NonNull List<? extends SelectorDialog.SelectorItem> items);
    }

    /**
     * shouldIntercept is asked on every enabled click; onItemSelected fires only for choices from
     * the options dialog, not for address or date picks.
     */
    public interface OnSelectItemListener {

        void onItemSelected(SelectorDialog.SelectorItem item);

        boolean shouldIntercept();
    }


}
