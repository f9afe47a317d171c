/*
 * Dialog fragment whose content is one layout from getLayoutId, shown without a title and with a
 * background-free dialog style. showDialog adds it through the activity's support FragmentManager,
 * and dismiss notifies an optional listener. Child lookups search contentView and return null
 * until createView has inflated it.
 */
package com.jalmelio.gelivable.base.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalmelio.gelivable.base.R;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewStateCompatFragment;

import unnamed.FragmentViewHook;

/**
 * 需要绑定模型类的Dialog页面封装，如果有需要复用的后台对象，也可以优先使用控制对象的方式来管理
 */
public abstract class BaseDialog<VS extends ViewExtraViewState, VC extends ViewExtraController<VS>> extends ViewStateCompatFragment<VS, VC> implements FragmentViewHook {

    protected View contentView;
    /**
     * Optional callback; null means nothing is notified, and in this class only dismiss() invokes
     * it.
     */
    private OnDismissListener dismissListener;

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss, so the listener sees the dialog already dismissing.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be applied before the dialog window is created, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WithoutBackgroundDialog);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    /**
     * 通过活动的FragmentManager添加并显示弹窗
     *
     * @param activity 页面依赖的活动指针
     */
    protected void showDialog(FragmentActivity activity) {
        // Skips showing when the activity is finishing or this fragment is already added.
        if (!activity.isFinishing() && !isAdded()) {
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Added without a container id, tagged with the runtime class's simple name, for
            // example "LoginDialog" for a subclass of that name.
            transaction.add(this, getClass().getSimpleName());
            // commit() throws IllegalStateException once the activity has saved its state, so call
            // this while the activity is active.
            transaction.commit();
        }
    }

    public final <T extends View> T findChildView(@IdRes int id) {
        if (id != -1 && contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    public final <T extends View> T findChildViewByTag(Object tag) {
        if (tag != null && contentView != null) {
            return contentView.findViewWithTag(tag);
        }
        return null;
    }

    /**
     * Left empty without calling super, so the superclass initView runs only if a subclass calls
     * it.
     */
    @Override
    public void initView(View view) {

    }

    public abstract int getLayoutId();

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
