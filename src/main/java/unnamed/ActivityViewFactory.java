/*
 * Lazily builds and caches the page-level helper controllers for one Activity or Fragment host:
 * loading, empty data, network error, toast, title bar, header, navigator and refresh. Each getter
 * creates its controller on first call and returns that same instance on later calls. It builds
 * the controller from the context and lifecycle owner given at construction and the matching entry
 * of the ComponentProvider config. For loading, empty data, network error and title bar it also
 * passes a container from ViewContainers. The host is kept so that the navigator can use the
 * Activity or Fragment constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jalmelio.gelivable.base.viewextra.loading.LoadingManager;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStateHolder;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingView;

public class ActivityViewFactory implements ActivityViewProvider {


    /**
     * Holds either the Activity or the Fragment passed in. Only getNavigator reads it.
     */
    private Object host;
    private Context context;
    private ComponentProvider config;
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    private ViewContainers containers;

    public ActivityViewFactory(Activity activity, androidx.lifecycle.LifecycleOwner lifecycleOwner, ComponentProvider config, ViewContainers containers){
        this.host = activity;
        this.context = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.config = config;
        this.containers = containers;
    }

    public ActivityViewFactory(Fragment fragment, androidx.lifecycle.LifecycleOwner lifecycleOwner, ComponentProvider config, ViewContainers containers){
        this.host = fragment;
        // Read once at construction, so this is null if the fragment was not attached to an
        // activity at that moment.
        this.context = fragment.getActivity();
        this.lifecycleOwner = lifecycleOwner;
        this.config = config;
        this.containers = containers;
    }

    @Override
    public ComponentProvider getConfig() {
        return config;
    }

    /**
     * Null until the first getLoading call, then cached for the life of this factory.
     */
    private LoadingView<LoadingStateHolder> loadingView;
    @Override
    public LoadingView<LoadingStateHolder> getLoading() {
        // Because of the null check, config.getLoading() and the loading container are read only
        // on the first call. Later changes to either are not picked up.
        if(this.loadingView == null){
            this.loadingView = new LoadingManager(context, lifecycleOwner, this.config.getLoading(),
                    containers.getLoadingContainer());
        }
        return this.loadingView;
    }

    private DialogView<PageState> dataEmptyView;
    @Override
    public DialogView<PageState> getDataEmptyView() {
        if(this.dataEmptyView == null){
            this.dataEmptyView = new PageStateController(context, lifecycleOwner, this.config.getDataEmptyView(),
                    containers.getDataEmptyContainer());
        }
        return this.dataEmptyView;
    }

    private DialogView2<PageViewModel> netErrorView;
    @Override
    public DialogView2<PageViewModel> getNetErrorView() {
        if(this.netErrorView == null){
            this.netErrorView = new DefaultPageController(context, lifecycleOwner, this.config.getNetErrorView(),
                    containers.getNetErrorContainer());
        }
        return this.netErrorView;
    }

    private Presenter<ToastViewModel> toastView;
    @Override
    public Presenter<ToastViewModel> toast() {
        if(this.toastView == null){
            // Unlike loading, empty data, network error and title bar, the toast controller takes
            // no container.
            this.toastView = new ToastPresenter(context, lifecycleOwner, this.config.toast());
        }
        return this.toastView;
    }

    private MessageView<RepairViewModel> titleBarView;
    @Override
    public MessageView<RepairViewModel> getTitleBar() {
        if(this.titleBarView == null){
            this.titleBarView = new TitleBarController(context, lifecycleOwner, this.config.getTitleBar(),
                    containers.getTitleBarContainer());
        }
        return this.titleBarView;
    }

    private HeaderView<SettingsViewModel> headerView;
    @Override
    public HeaderView<SettingsViewModel> getHeaderView() {
        if(this.headerView == null){
            // Like the toast, the header controller is built without a container from
            // ViewContainers.
            this.headerView = new HeaderViewController(context, lifecycleOwner, this.config.getHeaderView());
        }
        return this.headerView;
    }

    private BaseView<ActivityResultViewModel> pageView;
    @Override
    public BaseView<ActivityResultViewModel> getNavigator() {
        // The overload is chosen by the runtime type of host. Anything that is not an Activity is
        // cast to Fragment, which holds because the constructors store only those two types.
        if(pageView == null){
            // 宿主可能是Activity或Fragment
            if(host instanceof Activity){
                this.pageView = new PageViewController((Activity)host, lifecycleOwner, this.config.getNavigator());
            }else{
                this.pageView = new PageViewController((Fragment)host, lifecycleOwner, this.config.getNavigator());
            }
        }
        return pageView;
    }

    private ScreenView<BooleanFlag> refreshView;
    @Override
    public ScreenView<BooleanFlag> getRefreshExtra() {
        if(refreshView == null){
            // Casts context rather than host, so a Fragment host yields the fragment's activity. A
            // null context passes the cast and reaches the controller as null.
            this.refreshView = new ScreenViewController((Activity)context, lifecycleOwner, this.config.getRefreshExtra());
        }
        return refreshView;
    }
}
