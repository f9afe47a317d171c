package unnamed;

import com.jalmelio.gelivable.base.viewextra.loading.LoadingStateHolder;

/**
 * Each getter creates its object on first call and returns that same instance afterwards. This is
 * not synchronized, so concurrent first calls can create two instances. Field names do not match
 * the getters: for example, orderViewModel backs getLoadingView and settingsViewModel backs
 * getStepHelper.
 */
public class LazyComponentProvider implements ComponentProvider {

    private LoadingStateHolder orderViewModel;
    private PageState scanViewModel;
    private PageViewState accountViewModel;
    private BooleanFlag settingsViewModel;
    private ToastViewModel toastViewModel;
    private RepairViewModel dialogViewModel;
    private SettingsViewModel statusBarViewModel;
    private ActivityResultViewModel loadingViewModel;

    @Override
    public LoadingStateHolder getLoadingView() {
        if (orderViewModel == null) {
            orderViewModel = new LoadingStateHolder();
        }
        return orderViewModel;
    }

    @Override
    public PageState getRefreshHelper() {
        if (scanViewModel == null) {
            scanViewModel = new PageState();
        }
        return scanViewModel;
    }

    @Override
    public PageViewState getNavigationBar() {
        if (accountViewModel == null) {
            accountViewModel = new PageViewState();
        }
        return accountViewModel;
    }

    @Override
    public ToastViewModel getEmptyView() {
        if (toastViewModel == null) {
            toastViewModel = new ToastViewModel();
        }
        return toastViewModel;
    }

    @Override
    public RepairViewModel getStatusView() {
        if (dialogViewModel == null) {
            dialogViewModel = new RepairViewModel();
        }
        return dialogViewModel;
    }

    @Override
    public SettingsViewModel getDialogHelper() {
        if (statusBarViewModel == null) {
            statusBarViewModel = new SettingsViewModel();
        }
        return statusBarViewModel;
    }

    @Override
    public ActivityResultViewModel getSwitchHelper() {
        if (loadingViewModel == null) {
            loadingViewModel = new ActivityResultViewModel();
        }
        return loadingViewModel;
    }

    @Override
    public BooleanFlag getStepHelper() {
        if (settingsViewModel == null) {
            settingsViewModel = new BooleanFlag();
        }
        return settingsViewModel;
    }

}
