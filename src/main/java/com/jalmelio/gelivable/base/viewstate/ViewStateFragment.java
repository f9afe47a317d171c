/*
 * Plain fragment base class that builds its view state and controller in onCreate and hands view
 * creation to subclasses. The view state comes from this fragment's ViewModel store, so a
 * controller stored in it is reused when the fragment is recreated. Each instance rebinds that
 * controller to itself before the view is created. Result and permission callbacks go to the
 * controller after the superclass handles them.
 */
package com.jalmelio.gelivable.base.viewstate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

/**
 * <p>
 * View层Fragment基类
 * </p>
 */
public abstract class ViewStateFragment<VS extends ViewState,
        VC extends ViewController<VS>> extends Fragment {

    private VS viewState;
    private VC viewController;

    public VC getViewController() {
        return viewController;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so createView can already read getViewState and
        // getViewController.
        initViewStateAndController(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses build the view here; this fragment's saved state goes to the controller
        // instead.
        return createView(inflater, container);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        viewController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     ** initView, then observeViewState, then onControllerReady, so the controller starts with
     * views and observers in place.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        observeViewState();
        viewController.onControllerReady(savedInstanceState);
    }

    public VS getViewState() {
        return viewState;
    }

    @SuppressWarnings("unchecked")
    protected void initViewStateAndController(Bundle savedInstanceState) {
        // Looks for a ViewState subclass among the type arguments of this fragment's superclasses,
        // e.g. the first argument of ViewStateFragment<MyState, MyController>.
        Class<VS> viewStateClass = GenericTypeHelper.findTypeArgument(getClass(), ViewState.class);
        viewState = ViewModelProviders.of(this)
                .get(viewStateClass);
        getLifecycle().addObserver(viewState);
        // Non-null only when this view state already holds a controller from an earlier instance
        // of this fragment.
        viewController = (VC) viewState.getController();
        if (viewController == null) {
            // Subclasses may return a controller here, e.g. one that needs constructor arguments;
            // null falls back to reflection.
            viewController = createViewController();
            if (viewController == null) {
                Class<VC> viewControllerClass = GenericTypeHelper.findTypeArgument(getClass(), ViewController.class);
                try {
                    viewController = viewControllerClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // Rebind to this fragment every time, including a controller kept by the view state
        viewController.setContext(getContext());
        viewController.setLifecycleOwner(this);
        viewController.setViewState(viewState);
        viewState.setController(viewController);
        // Must come after setLifecycleOwner, because the base controller subscribes to that
        // owner's lifecycle here.
        viewController.onControllerCreate(getArguments(), savedInstanceState);
    }

    protected VC createViewController() {
        return null;
    }

    public abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView(View view);

    public abstract void observeViewState();
}
