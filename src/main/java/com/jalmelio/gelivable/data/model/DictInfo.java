/*
 * A dictionary entry usable both as a SelectorDialog item and as an assign-state entry: getTitle
 * and getName return label, and getValue and getId return value.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

import java.io.Serializable;

@Keep
public class DictInfo implements Serializable, SelectorDialog.SelectorItem, AssignStateInfo.IAssignState {
    public String cssClass;
    public String dictType;
    public String colorType;
    public String label;
    public String value;

    public DictInfo(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public DictInfo(String value) {
        // The one-argument form sets label and value to the same string, for entries whose shown
        // text is their value.
        this.label = this.value = value;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getId() {
        return value;
    }

    @Override
    public String getName() {
        return label;
    }
}
