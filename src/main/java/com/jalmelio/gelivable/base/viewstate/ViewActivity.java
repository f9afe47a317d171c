/*
 * Base activity that pairs a ViewModel-held view state with a controller and forwards activity
 * callbacks to that controller. onCreate first resolves the view state from the activity's type
 * arguments, then reuses the controller stored in it or makes a new one and binds it to this
 * activity. Only after that does it build the content view, attach observers and tell the
 * controller it is ready. Because the view state outlives configuration changes, a recreated
 * activity gets the same controller back.
 */
package com.jalmelio.gelivable.base.viewstate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

/**
 * <p>
 * View层Activity基类
 * </p>
 */
public abstract class ViewActivity<VS extends ViewState,
        VC extends ViewController<VS>> extends AppCompatActivity {

    private VS viewState;
    private VC viewController;

    @SuppressWarnings("unchecked")
    protected void initViewStateAndController(Bundle savedInstanceState) {
        Class<VS> viewStateClass = GenericTypeHelper.findTypeArgument(this.getClass(), ViewState.class);
        viewState = ViewModelProviders.of(this)
                .get(viewStateClass);
        getLifecycle().addObserver(viewState);
        // Non-null only when the view state already holds a controller from an earlier instance of
        // this activity.
        viewController = (VC) viewState.getController();
        if (viewController == null) {
            viewController = createViewController();
            if (viewController == null) {
                // Last resort: reflectively creates the controller class given as a type argument,
                // which needs an accessible no-argument constructor; any failure is rethrown
                // unchecked.
                Class<VC> viewControllerClass = GenericTypeHelper.findTypeArgument(this.getClass(), ViewController.class);
                try {
                    viewController = viewControllerClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // Rebind to this activity every time, including a controller kept by the view state
        viewController.setContext(this);
        viewController.setLifecycleOwner(this);
        viewController.setViewState(viewState);
        viewState.setController(viewController);
        // Must follow setLifecycleOwner, because the base controller registers itself on that
        // owner's lifecycle here. Extras may be null.
        viewController.onControllerCreate(getIntent().getExtras(), savedInstanceState);
    }

    protected VC createViewController() {
        return null;
    }

    public abstract View getContentView();

    public VC getViewController() {
        return viewController;
    }

    public VS getViewState() {
        return viewState;
    }

    public abstract void initContentView(View contentView);

    public abstract void observeViewState();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewStateAndController(savedInstanceState);

        // Runs after the controller is bound, so getContentView can use getViewState and
        // getViewController.
        View contentView = getContentView();
        setContentView(contentView);
        initContentView(contentView);
        observeViewState();
        // Called last, so observers set up in observeViewState see what the controller publishes
        // when ready.
        viewController.onControllerReady(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewController.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        viewController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
