/*
 * Supplies the page-level state holders and view models a screen works with: loading, empty and
 * network-error pages, toasts, title bar, header, navigation and a refresh flag. Every getter
 * follows one pattern: test its field for null, create the object if needed, store it and return
 * the field. Callers holding one provider therefore all work with the same state objects.
 */
package unnamed;

import com.jalmelio.gelivable.base.viewextra.loading.LoadingStateHolder;

/**
 * Each getter creates its object on first call and returns that same instance afterwards. This is
 * not synchronized, so concurrent first calls can create two instances.
 */
public class LazyComponentProvider implements ComponentProvider {

    /**
     * Each field stays null until its getter's first call, so read them only through the getters.
     */
    private LoadingStateHolder loading;
    private PageState dataEmpty;
    private PageViewModel netError;
    /**
     * Backs getRefreshExtra.
     */
    private BooleanFlag refreshExtra;
    private ToastViewModel toastViewModel;
    /**
     * titleBar holds a RepairViewModel and header a SettingsViewModel, returned by getTitleBar and
     * getHeaderView respectively.
     */
    private RepairViewModel titleBar;
    private SettingsViewModel header;
    private ActivityResultViewModel navigator;

    @Override
    public LoadingStateHolder getLoading() {
        if (loading == null) {
            loading = new LoadingStateHolder();
        }
        return loading;
    }

    @Override
    public PageState getDataEmptyView() {
        if (dataEmpty == null) {
            dataEmpty = new PageState();
        }
        return dataEmpty;
    }

    @Override
    public PageViewModel getNetErrorView() {
        if (netError == null) {
            netError = new PageViewModel();
        }
        return netError;
    }

    /**
     * toast() does not follow the get... naming but caches in the same way.
     */
    @Override
    public ToastViewModel toast() {
        if (toastViewModel == null) {
            toastViewModel = new ToastViewModel();
        }
        return toastViewModel;
    }

    @Override
    public RepairViewModel getTitleBar() {
        if (titleBar == null) {
            titleBar = new RepairViewModel();
        }
        return titleBar;
    }

    @Override
    public SettingsViewModel getHeaderView() {
        if (header == null) {
            header = new SettingsViewModel();
        }
        return header;
    }

    @Override
    public ActivityResultViewModel getNavigator() {
        if (navigator == null) {
            navigator = new ActivityResultViewModel();
        }
        return navigator;
    }

    @Override
    public BooleanFlag getRefreshExtra() {
        if (refreshExtra == null) {
            refreshExtra = new BooleanFlag();
        }
        return refreshExtra;
    }

}
