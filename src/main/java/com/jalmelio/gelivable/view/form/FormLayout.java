/*
 * A LinearLayout that treats its visible FormItem descendants as one form. It finds them lazily,
 * caches them in fields, and applies reset, validation, enable state, selector options and JSON
 * reading and writing to each. ensureFields fills the cache on first use, and refresh rebuilds it
 * after the tree or visibility changes; getValue and getFieldValue read the cache as it is.
 * setValue re-applies the enabled flag, from XML or setEnable, before the fields are filled.
 */
package com.jalmelio.gelivable.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormLayout extends LinearLayout implements ValidatableView {

    /**
     * Cached visible FormItems in depth-first tree order; empty until ensureFields or refresh
     * runs.
     */
    private final List<FormItem> fields = new ArrayList<>();
    private Map<String, SelectItemView.OptionsProvider> selectorProviders;
    /**
     * Null means no enable state was set, and then setValue leaves the fields as they are.
     */
    private Boolean enabled;

    public FormLayout(Context context) {
        this(context, null);
    }

    public FormLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Scans only while the cache is empty, so items shown or hidden later stay as first seen until
     * refresh(). If no visible item exists, every call scans again.
     */
    private void ensureFields() {
        if (!fields.isEmpty()) {
            return;
        }
        collectFields(this, fields);
    }

    /**
     * Visits children in order. A FormItem is taken only if its own visibility is VISIBLE, and its
     * children are never searched, so an item nested inside another FormItem is not collected.
     */
    private void collectFields(View v, List<FormItem> buffer) {
        if (v instanceof FormItem) {
            if (v.getVisibility() == VISIBLE) {
                buffer.add((FormItem) v);
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                collectFields(vp.getChildAt(i), buffer);
            }
        }
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormLayout);
            // The enable state is stored only when the attribute is present; otherwise enabled
            // stays null.
            if (a.hasValue(0)) {
                boolean enable = a.getBoolean(0, true);
                this.enabled = enable;
            }
            a.recycle();
        }
    }

    @Nullable
    public <T> T getFieldValue(@NonNull String prop) {
        for (FormItem field : fields) {
            if (StringUtils.isEqual(field.getProp(), prop)) {
                return (T) field.getValue();
            }
        }
        return null;
    }

    /**
     * Rebuilds the cache from the current tree and gives the stored selector providers to every
     * SelectItemView found.
     */
    public void refresh() {
        this.fields.clear();
        collectFields(this, fields);
        for (FormItem f : fields) {
            if (f instanceof SelectItemView) {
                ((SelectItemView) f).setOptionsProviderMap(selectorProviders);
            }
        }
    }

    /**
     * Resets every field whose prop is not in props; props must be non-null.
     */
    public void resetExcept(List<String> props) {
        ensureFields();
        for (FormItem field : fields) {
            if (!props.contains(field.getProp())) {
                field.reset();
            }
        }
    }


    /**
     * Maps each cached prop to its typed value. Gson stores a null value as JsonNull, and a later
     * field with the same prop replaces an earlier one. The cache is not filled here, so the
     * object is empty until some other call fills it.
     */
    public JsonObject getValue() {
        JsonObject result = new JsonObject();
        for (FormItem field : fields) {
            result.add(field.getProp(), field.getTypedValue());
        }
        return result;
    }

    @Override
    public void markInvalid() {
        ensureFields();
        for (FormItem field : fields) {
            field.markInvalid();
        }
    }

    @Override
    public boolean isValid() {
        ensureFields();
        for (FormItem field : fields) {
            if (!field.isValid()) {
                return false;
            }
        }
        return true;
    }

    public void reset() {
        ensureFields();
        for (FormItem field : fields) {
            field.reset();
        }
    }

    public void setEnable(@Nullable Boolean enable) {
        // A null argument leaves both the stored flag and the fields unchanged.
        if (enable == null) {
            return;
        }
        this.enabled = enable;
        ensureFields();
        for (FormItem field : fields) {
            field.setEnable(enable);
        }
    }

    public void setSelectorProviders(Map<String, SelectItemView.OptionsProvider> selectorProviders) {
        // Stored so that refresh() can give the same map to selectors collected later.
        this.selectorProviders = selectorProviders;
        ensureFields();
        for (FormItem f : fields) {
            if (f instanceof SelectItemView) {
                ((SelectItemView) f).setOptionsProviderMap(selectorProviders);
            }
        }
    }

    public void setValue(@Nullable JsonObject value) {
        // The enable state is re-applied first because a field such as InputItemView uses its
        // enabled flag to decide what to show for an empty value. A prop missing from value
        // reaches its field as null.
        setEnable(this.enabled);
        if (value == null) {
            return;
        }
        ensureFields();
        for (FormItem field : fields) {
            field.setFromJson(value.get(field.getProp()));
        }
    }
}
