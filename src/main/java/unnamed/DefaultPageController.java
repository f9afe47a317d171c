/*
 * Shows a full-size status page over a container and drives it from a PageViewModel.
 * observeStateHolder builds the page layout with a white background and network-failure content
 * with a retry action, and keeps it hidden. It then subscribes to the model's title, message,
 * enabled and visible values, which route to setTipText, setActionText, setActionVisible and show
 * or dismiss. The setters and show build the layout on first use, and show adds it to the
 * container once, at MATCH_PARENT in both directions. Action clicks hide the page and call
 * complete() on the model.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.views.DefaultPageLayout;

/**
 * 默认的状态页
 */
public class DefaultPageController implements DialogView2<PageViewModel> {

    /**
     * The page layout is created lazily. Every setter creates it first if it is absent, so callers
     * need not call observeStateHolder.
     */
    private Context context;
    private LifecycleOwner lifecycleOwner;
    private PageViewModel viewModel;
    private ViewGroup container;
    private DefaultPageLayout pageLayout;

    public DefaultPageController(Context context, LifecycleOwner lifecycleOwner, PageViewModel pageViewModel, ViewGroup container) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.container = container;
        this.viewModel = pageViewModel;
    }

    @Override
    public boolean isObserving() {
        // The layout and the observers are set up in the same method, so a non-null layout stands
        // for both.
        return pageLayout != null;
    }

    @Override
    public void setNetworkFailContentWithRetry() {
        setNetworkFailContent();
        // This retry handler is a plain View.OnClickListener; a later setRightClickListener call
        // replaces it.
        pageLayout.setActionText("刷新重试");
        pageLayout.setActionVisible(true);
        pageLayout.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏页面布局
                pageLayout.setVisibility(View.GONE);
                // 执行回调
                viewModel.complete();
            }
        });
    }

    @Override
    public void setTipText(String title) {
        if (!isObserving()) {
            observeStateHolder();
        }
        // A null or empty title keeps the text already shown, such as the network-failure tip.
        if (!StringUtils.isEmpty(title)) {
            pageLayout.setTipText(title);
        }
    }

    @Override
    public void setRightClickListener(View.OnClickListener listener) {
        if (!isObserving()) {
            observeStateHolder();
        }
        // Replaces the retry handler set in setNetworkFailContentWithRetry. A click hides the page
        // and calls complete() before the caller's listener.
        pageLayout.setActionClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // 隐藏页面布局
                pageLayout.setVisibility(View.GONE);
                // 执行回调
                viewModel.complete();
                // 执行点击事件
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void observeStateHolder() {
        // 创建显示对象
        pageLayout = new DefaultPageLayout(context);
        // 设置默认的背景颜色
        pageLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        // 设置默认的字体颜色
        pageLayout.setTipColor(context.getResources().getColor(R.color.color_01));
        // 设置默认显示
        setNetworkFailContentWithRetry();
        // 默认隐藏
        pageLayout.setVisibility(View.GONE);

        viewModel.observeTitle(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String title) {
                setTipText(title);
            }
        });
        viewModel.observeMessage(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                setActionText(message);
            }
        });
        viewModel.observeEnabled(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enabled) {
                setActionVisible(enabled);
            }
        });
        viewModel.observeVisible(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                // A null visible value counts as hidden.
                if (visible != null && visible) {
                    show();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Before the layout exists there is nothing to hide. dismiss neither builds the layout nor
        // removes it from the container.
        if (pageLayout == null) {
            return;
        }
        pageLayout.setVisibility(View.GONE);
    }

    @Override
    public void setActionVisible(boolean enabled) {
        if (!isObserving()) {
            observeStateHolder();
        }
        pageLayout.setActionVisible(enabled);
    }

    @Override
    public void setActionText(String message) {
        if (!isObserving()) {
            observeStateHolder();
        }
        if (!StringUtils.isEmpty(message)) {
            pageLayout.setActionText(message);
        }
    }

    @Override
    public PageViewModel getStateHolder() {
        return viewModel;
    }

    @Override
    public void setNetworkFailContent() {
        if (!isObserving()) {
            observeStateHolder();
        }
        // Fixed failure content. The action button is hidden here, and
        // setNetworkFailContentWithRetry turns it back on.
        pageLayout.setTipText("网络不给力");
        pageLayout.setSubTipText("别紧张，试试看刷新页面~");
        pageLayout.setPictureResource(R.drawable.ic_network_fail);
        pageLayout.setActionVisible(false);
    }

    @Override
    public void show() {
        if (!isObserving()) {
            observeStateHolder();
        }
        // The layout is created and added only in this class, so a parent means an earlier show
        // already added it and repeated calls only change visibility.
        if (pageLayout.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // 将视图加入到其中
            container.addView(pageLayout, layoutParams);
        }
        pageLayout.setVisibility(View.VISIBLE);
    }
}
