/*
 * ViewModel that holds a data holder, an event holder and the controller for one screen, so all
 * three live as long as the ViewModel does. The holders come from the create methods or, failing
 * that, are built by reflection from the type arguments.
 */
package com.jalmelio.gelivable.base.viewstate;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import java.lang.reflect.Constructor;

/**
 * <p>
 * 数据Holder
 * </p>
 */
@SuppressWarnings("unchecked")
public class ViewState<VD extends ViewState.ViewDataHolder,
        VE extends ViewState.ViewEventHolder> extends ViewModel implements LifecycleObserver {
    public              VD                         dataHolder;
    public              VE                         eventHolder;

    /**
     * Typed as Object and set only by hosts in this package, which read it back to reuse the
     * controller.
     */
    private             Object                     controller;

    @SuppressWarnings("unchecked")
    public ViewState() {
        // Without a supplied holder, instantiate the holder type given as type argument
        dataHolder = createDataHolder();
        if (dataHolder == null) {
            Constructor[] constructors = GenericTypeHelper.findTypeArgument(this.getClass(), ViewDataHolder.class).getDeclaredConstructors();
            try {
                // Holder classes are inner classes, so their constructor takes the enclosing view
                // state. The first declared constructor receives this, and on failure the holder
                // stays null.
                dataHolder = (VD) constructors[0].newInstance(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eventHolder = createEventHolder();
        if (eventHolder == null) {
            Constructor[] constructors = GenericTypeHelper.findTypeArgument(this.getClass(), ViewEventHolder.class).getDeclaredConstructors();
            try {
                eventHolder = (VE) constructors[0].newInstance(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the field, which is still unset during construction, so the reflective path runs
     * unless a subclass returns a holder.
     */
    protected VD createDataHolder() {
        return dataHolder;
    }

    protected VE createEventHolder() {
        return eventHolder;
    }

    public Object getController() {
        return controller;
    }

    void setController(Object controller) {
        this.controller = controller;
    }

    public class ViewDataHolder {

    }

    public class ViewEventHolder {

    }

}
