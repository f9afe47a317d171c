package unnamed;

import com.jalmelio.gelivable.base.viewextra.loading.LoadingStateHolder;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingView;

/**
 * The view side of the view extras: one component per state holder of getConfig().
 */
public interface ActivityViewProvider {

    ComponentProvider getConfig();

    LoadingView<LoadingStateHolder> getLoading();

    DialogView<PageState> getDataEmptyView();

    DialogView2<PageViewModel> getNetErrorView();

    Presenter<ToastViewModel> toast();

    MessageView<RepairViewModel> getTitleBar();

    HeaderView<SettingsViewModel> getHeaderView();

    BaseView<ActivityResultViewModel> getNavigator();

    ScreenView<BooleanFlag> getRefreshExtra();
}
