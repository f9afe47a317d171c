/*
 * Base for check views: a FrameLayout that serves as its own root view. It keeps the CheckInfo
 * given to setData and passes that info's data to the subclass's bindData. It reports validity to
 * at most one optional listener.
 */
package com.jalmelio.gelivable.view.supervise.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

public abstract class ACheckView<D> extends FrameLayout implements CheckableView<D> {
    protected CheckInfo<D> checkInfo;
    protected OnViewChangeListener viewChangeListener;

    public ACheckView(@NonNull Context context) {
        this(context, null);
    }

    public ACheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both hooks run inside the superclass constructor chain, so field initializers declared
        // in a subclass have not yet run when preInit or initViews executes.
        preInit();
        initViews();
    }

    protected void preInit() {
    }

    protected abstract void initViews();

    @Override
    public @NonNull
    View getRoot() {
        return this;
    }

    protected abstract void bindData(@NonNull D data);

    protected void notifyViewChange() {
        OnViewChangeListener listener = this.viewChangeListener;
        // The listener is read into a local first. Nothing is sent when none is set. Otherwise the
        // listener gets isValid() as evaluated at call time.
        if (listener != null) {
            listener.onViewChanged(this, isValid());
        }
    }

    public CheckInfo<D> getCheckInfo() {
        return checkInfo;
    }

    @Override
    public void setData(@NonNull CheckInfo<D> checkInfo) {
        // The info is stored before bindData runs, so getCheckInfo already returns the new value
        // during binding.
        this.checkInfo = checkInfo;
        bindData(checkInfo.data);
    }

    @Override
    public void setOnViewChangeListener(@Nullable OnViewChangeListener listener) {
        this.viewChangeListener = listener;
    }
}
