package unnamed;

import com.jalmelio.gelivable.base.viewextra.loading.LoadingStateHolder;

/**
 * The state side of the view extras, kept by the view state. Controllers drive the page through
 * it; ActivityViewProvider builds the views that observe each holder (same accessor names).
 */
public interface ComponentProvider {

    LoadingStateHolder getLoading();

    PageState getDataEmptyView();

    PageViewModel getNetErrorView();

    ToastViewModel toast();

    RepairViewModel getTitleBar();

    SettingsViewModel getHeaderView();

    ActivityResultViewModel getNavigator();

    BooleanFlag getRefreshExtra();
}
