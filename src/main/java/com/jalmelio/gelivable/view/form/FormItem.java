/*
 * Common contract for form fields: clear, enable or disable, report the property name and current
 * value, and load or export that value as JSON.
 */
package com.jalmelio.gelivable.view.form;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.google.gson.JsonElement;

public interface FormItem extends ValidatableView {

    void reset();

    Object getValue();

    String getProp();

    void setEnable(boolean visibility);

    void setFromJson(@Nullable JsonElement value);

    JsonElement getTypedValue();

}
