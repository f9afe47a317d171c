/*
 * Wraps one check's data together with its Type and a checked flag. It is the object
 * CheckableView.setData receives. Each Type constant records the CheckableView class that displays
 * checks of that type, so a view class can be chosen from a type alone.
 */
package com.jalmelio.gelivable.view.supervise.model;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.view.PriceItemView;
import com.jalmelio.gelivable.view.supervise.CostCheckView;
import com.jalmelio.gelivable.view.supervise.ExternalMachineCheckView;
import com.jalmelio.gelivable.view.supervise.InputExtraView;
import com.jalmelio.gelivable.view.supervise.InternalMachineCheckView;
import com.jalmelio.gelivable.view.supervise.MachineAdditionView;
import com.jalmelio.gelivable.view.supervise.MachineCheckView;
import com.jalmelio.gelivable.view.supervise.MachineCheckView2;
import com.jalmelio.gelivable.view.supervise.MachineExtraView;
import com.jalmelio.gelivable.view.supervise.MachineSelectorCheckView;
import com.jalmelio.gelivable.view.supervise.PhotoExtraView;
import com.jalmelio.gelivable.view.supervise.PhotoItemExtraView;
import com.jalmelio.gelivable.view.supervise.PriceCheckView;
import com.jalmelio.gelivable.view.supervise.SelectorExtraView;
import com.jalmelio.gelivable.view.supervise.base.CheckableView;

public class CheckInfo<D> {
    /**
     * Every constant maps to exactly one view class. The constructor's bound means any class added
     * here must implement CheckableView, which the compiler enforces.
     */
    public enum Type {
        INPUT(InputExtraView.class),
        PHOTO(PhotoExtraView.class),
        PHOTO_ITEM(PhotoItemExtraView.class),
        SELECTOR(SelectorExtraView.class),
        MACHINE_EXTRA(MachineExtraView.class),
        EXTERNAL_MACHINE(ExternalMachineCheckView.class),
        INTERNAL_MACHINE(InternalMachineCheckView.class),
        MACHINE_SELECTOR(MachineSelectorCheckView.class),
        MACHINE(MachineCheckView.class),
        ADDITION_MACHINE(MachineAdditionView.class),
        MACHINE2(MachineCheckView2.class),
        COST_CHECK_VIEW(CostCheckView.class),
        PRICE_CHECK_VIEW(PriceCheckView.class),
        PRICE_ITEM_VIEW(PriceItemView.class);

        // view class that displays checks of this type
        private Class<? extends CheckableView<?>> target;

        Type(Class<? extends CheckableView<?>> target) {
            this.target = target;
        }

        public Class<? extends CheckableView<?>> getTarget() {
            return target;
        }
    }

    public D data;
    public Type type;
    /**
     * The flag is public and non-final, so other code may change it after construction.
     */
    public boolean checked;

    /**
     * All three fields are public and mutable, so the non-null annotations only describe the
     * values passed in at construction.
     */
    public CheckInfo(@NonNull Type type, boolean checked, @NonNull D data) {
        this.type = type;
        this.checked = checked;
        this.data = data;
    }
}
