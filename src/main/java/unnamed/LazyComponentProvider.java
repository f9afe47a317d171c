package unnamed;

import com.jalmelio.gelivable.base.viewextra.loading.LoadingStateHolder;

/**
 * Each getter creates its object on first call and returns that same instance afterwards. This is
 * not synchronized, so concurrent first calls can create two instances. Field names do not match
 * the getters: for example, orderViewModel backs getLoading and settingsViewModel backs
 * getRefreshExtra.
 */
public class LazyComponentProvider implements ComponentProvider {

    private LoadingStateHolder orderViewModel;
    private PageState scanViewModel;
    private PageViewModel accountViewModel;
    private BooleanFlag settingsViewModel;
    private ToastViewModel toastViewModel;
    private RepairViewModel dialogViewModel;
    private SettingsViewModel statusBarViewModel;
    private ActivityResultViewModel loadingViewModel;

    @Override
    public LoadingStateHolder getLoading() {
        if (orderViewModel == null) {
            orderViewModel = new LoadingStateHolder();
        }
        return orderViewModel;
    }

    @Override
    public PageState getDataEmptyView() {
        if (scanViewModel == null) {
            scanViewModel = new PageState();
        }
        return scanViewModel;
    }

    @Override
    public PageViewModel getNetErrorView() {
        if (accountViewModel == null) {
            accountViewModel = new PageViewModel();
        }
        return accountViewModel;
    }

    @Override
    public ToastViewModel toast() {
        if (toastViewModel == null) {
            toastViewModel = new ToastViewModel();
        }
        return toastViewModel;
    }

    @Override
    public RepairViewModel getTitleBar() {
        if (dialogViewModel == null) {
            dialogViewModel = new RepairViewModel();
        }
        return dialogViewModel;
    }

    @Override
    public SettingsViewModel getHeaderView() {
        if (statusBarViewModel == null) {
            statusBarViewModel = new SettingsViewModel();
        }
        return statusBarViewModel;
    }

    @Override
    public ActivityResultViewModel getNavigator() {
        if (loadingViewModel == null) {
            loadingViewModel = new ActivityResultViewModel();
        }
        return loadingViewModel;
    }

    @Override
    public BooleanFlag getRefreshExtra() {
        if (settingsViewModel == null) {
            settingsViewModel = new BooleanFlag();
        }
        return settingsViewModel;
    }

}
