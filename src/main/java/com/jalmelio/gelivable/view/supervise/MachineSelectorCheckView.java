/*
 * Groups three selectors for a machine: a subtype list supplied by the caller, an internal count
 * from 0 to 10 and an external count from 1 to 10. bindData builds the count options and gives
 * each selector its SelectionFilter listener. setValueListeners and the single setters restore
 * choices, and the getters read them back, returning null where nothing is selected. Validation
 * applies only when checkInfo.checked is set.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.base.CheckMarker;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.HashMap;
import java.util.Map;

public class MachineSelectorCheckView extends ACheckView<MachineSelectorCheckView.SelectorData>
        implements CheckMarker {

    private SelectorExtraView typeView;
    private SelectorExtraView internalView;
    private SelectorExtraView externalView;

    public MachineSelectorCheckView(@NonNull Context context) {
        super(context);
    }

    public MachineSelectorCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_machine_selector_layout,
                this);

        typeView = findViewById(R.id.sev_vsmsl_type);
        internalView = findViewById(R.id.sev_vsmsl_internal_number);
        externalView = findViewById(R.id.sev_vsmsl_external_number);

        // Title styling is applied once here, because bindData only replaces the data.
        typeView.applyTitleStyle();
        internalView.applyTitleStyle();
        externalView.applyTitleStyle();
    }

    @Override
    protected void bindData(@NonNull SelectorData data) {
        // The subtype options come from data.config, and the selector is required when the check
        // is.
        typeView.setData(new CheckInfo<>(CheckInfo.Type.SELECTOR, checkInfo.checked,
                new SelectorExtraView.SelectorConfig(data.editable,
                        false,
                        "机器小类",
                        null,
                        data.config)));
        // Builds eleven options with values "0" to "10". Index 0 gets its own label with the value
        // "0", and the rest use the number as the label. Example: i = 4 gives an item built from
        // "4".
        SelectorDialog.DefaultItem[] internalItems = new SelectorDialog.DefaultItem[11];
        for (int i = 0; i < 11; i++) {
            if (i == 0) {
                internalItems[i] = new SelectorDialog.DefaultItem("无内机", String.valueOf(i));
            } else {
                internalItems[i] = new SelectorDialog.DefaultItem(String.valueOf(i));
            }
        }
        // Only option 0 carries an extra text input, so choosing it asks for a reason, which is
        // required when the check is.
        Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> internalInputs = new HashMap<>();
        internalInputs.put(internalItems[0],
                new CheckInfo<>(CheckInfo.Type.INPUT, checkInfo.checked,
                        new InputExtraView.InputConfig(data.editable, "填写无内机原因")));
        internalView.setData(new CheckInfo<>(CheckInfo.Type.SELECTOR, checkInfo.checked,
                new SelectorExtraView.SelectorConfig(data.editable,
                        "内机数量选择",
                        internalItems,
                        internalInputs)));

        // Ten options built from i + 1, so the values run from "1" to "10" with no zero option.
        SelectorDialog.DefaultItem[] externalItems = new SelectorDialog.DefaultItem[10];
        for (int i = 0; i < 10; i++) {
            externalItems[i] = new SelectorDialog.DefaultItem(String.valueOf(i + 1));
        }
        externalView.setData(new CheckInfo<>(CheckInfo.Type.SELECTOR, checkInfo.checked,
                new SelectorExtraView.SelectorConfig(data.editable,
                        "外机数量选择",
                        externalItems,
                        null)));

        typeView.setOnSelectorListener(data.typeListener);
        internalView.setOnSelectorListener(data.internalListener);
        externalView.setOnSelectorListener(data.externalListener);
    }

    public void setValueListeners(SelectorDialog.SelectorItem type,
                                  SelectorDialog.SelectorItem internal,
                                  SelectorDialog.SelectorItem external,
                                  String reason) {
        typeView.setSelected(type);
        // The internal count is restored together with the reason text entered for option 0.
        internalView.applySelection(internal, reason);
        externalView.setSelected(external);
    }

    public SelectorExtraView.SelectedValue getExternalValue() {
        // Returns null rather than a SelectedValue with nothing selected, so callers can test for
        // absence directly.
        if (externalView.getValue().selected == null) return null;
        return externalView.getValue();
    }

    public SelectorExtraView.SelectedValue getInternalValue() {
        if (internalView.getValue().selected == null) return null;
        return internalView.getValue();
    }

    public SelectorDialog.SelectorItem getTypeValue() {
        return typeView.getValue().selected;
    }

    /**
     * Returns one of three states: null when no external count is chosen, otherwise whether its
     * value parses to a non-zero number. Example: "3" gives true.
     */
    public Boolean hasExternalCount() {
        SelectorExtraView.SelectedValue externalCount = getExternalValue();
        if (externalCount == null) return null;
        return StringUtils.toInt(externalCount.selected.getValue()) != 0;
    }

    public boolean hasType() {
        return getTypeValue() != null;
    }

    @Override
    public void markInvalid() {
        if (!checkInfo.checked) {
            return;
        }
        // All three selectors are marked so every missing choice shows at once, whereas isValid
        // stops at the first failure.
        typeView.markInvalid();
        internalView.markInvalid();
        externalView.markInvalid();
    }

    @Override
    public boolean isValid() {
        if (!checkInfo.checked) {
            return true;
        }
        if (!typeView.isValid()) {
            return false;
        }
        if (!internalView.isValid()) {
            return false;
        }
        if (!externalView.isValid()) {
            return false;
        }

        return true;
    }

    public void setEditable(boolean editable) {
        // The flag is stored in checkInfo.data and also pushed to the selectors, so the stored
        // flag matches what is shown.
        checkInfo.data.editable = editable;
        typeView.setEditable(editable);
        internalView.setEditable(editable);
        externalView.setEditable(editable);
    }

    public void setExternalValue(SelectorDialog.SelectorItem item) {
        externalView.setSelected(item);
    }

    public void setInternalValue(SelectorDialog.SelectorItem item) {
        internalView.setSelected(item);
    }

    public static class SelectorData {
        public boolean editable;
        public SelectorExtraView.DataProvider config;
        public SelectorExtraView.SelectionFilter typeListener;
        public SelectorExtraView.SelectionFilter internalListener;
        public SelectorExtraView.SelectionFilter externalListener;

        public SelectorData(boolean editable,
                            SelectorExtraView.DataProvider config,
                            SelectorExtraView.SelectionFilter typeListener,
                            SelectorExtraView.SelectionFilter internalListener,
                            SelectorExtraView.SelectionFilter externalListener) {
            this.editable = editable;
            this.config = config;
            this.typeListener = typeListener;
            this.internalListener = internalListener;
            this.externalListener = externalListener;
        }
    }

}
