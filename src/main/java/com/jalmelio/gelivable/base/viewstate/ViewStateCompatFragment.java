/*
 * Dialog-capable fragment base class that pairs a fragment-scoped view state with a controller.
 * onCreate resolves the view state and controller before any view exists. onCreateView delegates
 * to createView, and onViewCreated builds the view, attaches observers and then signals the
 * controller ready. Result and permission callbacks are passed to the controller after the
 * superclass handles them.
 */
package com.jalmelio.gelivable.base.viewstate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

/**
 * <p>
 * View层Fragment基类
 * </p>
 */
public abstract class ViewStateCompatFragment<VS extends ViewState,
        VC extends ViewController<VS>> extends DialogFragment {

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
        // Runs in onCreate, so the controller and view state exist before createView is called.
        initViewStateAndController(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The saved state is not passed to createView; it reaches the controller through
        // onControllerCreate and onControllerReady.
        return createView(inflater, container);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        viewController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        observeViewState();
        // Called last, so values the controller publishes when ready reach observers that are
        // already registered.
        viewController.onControllerReady(savedInstanceState);
    }

    public VS getViewState() {
        return viewState;
    }

    /**
     * As in the activity, a controller kept by the view state is bound to this fragment again.
     */
    @SuppressWarnings("unchecked")
    protected void initViewStateAndController(Bundle savedInstanceState) {
        Class<VS> viewStateClass = GenericTypeHelper.findTypeArgument(getClass(), ViewState.class);
        // Scoped to this fragment, not to its activity, so each fragment keeps its own view state
        // across recreation.
        viewState = ViewModelProviders.of(this)
                .get(viewStateClass);
        getLifecycle().addObserver(viewState);
        viewController = (VC) viewState.getController();
        if (viewController == null) {
            viewController = createViewController();
            if (viewController == null) {
                // Needs a type argument that is a class with an accessible no-argument
                // constructor; any failure is rethrown unchecked.
                Class<VC> viewControllerClass = GenericTypeHelper.findTypeArgument(getClass(), ViewController.class);
                try {
                    viewController = viewControllerClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // getContext is read during onCreate, while the fragment is attached to its host.
        viewController.setContext(getContext());
        viewController.setLifecycleOwner(this);
        viewController.setViewState(viewState);
        viewState.setController(viewController);
        // Arguments may be null; the base controller then starts with an empty intent.
        viewController.onControllerCreate(getArguments(), savedInstanceState);
    }

    protected VC createViewController() {
        return null;
    }

    public abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView(View view);

    public abstract void observeViewState();
}
