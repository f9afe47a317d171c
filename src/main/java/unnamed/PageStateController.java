/*
 * Drives an overlay page, a DefaultPageLayout shown over a container for empty or message states,
 * from the PageState view model. The layout is created lazily: most setters call
 * observeStateHolder when pageLayout is still null. That call builds the hidden layout and
 * subscribes to seven view-model sources whose callbacks feed back into the same setters. show
 * attaches the layout to the container on first use and makes it visible. The reload and click
 * actions hide it again and call markDone on the view model.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.views.DefaultPageLayout;

public class PageStateController implements DialogView<PageState> {
    private Context context;
    private LifecycleOwner lifecycleOwner;
    /**
     * Null until observeStateHolder runs; isObserving uses this null check as its whole test.
     */
    private DefaultPageLayout pageLayout;
    /**
     * Receives pageLayout on the first show() call and keeps it afterwards.
     */
    private ViewGroup container;
    private PageState viewModel;

    public PageStateController(Context context, LifecycleOwner lifecycleOwner, PageState viewModel, ViewGroup container) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.container = container;
        this.viewModel = viewModel;
    }

    // Shows the empty state with a reload action that hides the page and notifies the view model.
    @Override
    public void setEmptyContentWithReload() {
        // setEmptyContent() inflates when needed, so pageLayout is non-null for the calls below. It
        // also resets the tip text and picture to the empty state.
        setEmptyContent();
        // Overrides the action text set by earlier calls, so any action text from the view model
        // is replaced until it emits again.
        pageLayout.setActionText("重新加载");
        pageLayout.setActionVisible(true);
        pageLayout.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the page before markDone so the overlay is gone even if the view model
                // emits nothing afterwards.
                pageLayout.setVisibility(View.GONE);
                viewModel.markDone();
            }
        });
    }

    @Override
    public boolean isObserving() {
        return pageLayout != null;
    }

    @Override
    public void setBackgroundRes(int colorRes) {
        // This guard recurs in most setters: the first setter call creates the layout and wires
        // the observers before the value is applied.
        if (!isObserving())
            observeStateHolder();
        pageLayout.setBackgroundResource(colorRes);
    }

    @Override
    public void setEmptyContent() {
        if (!isObserving())
            observeStateHolder();
        pageLayout.setTipText("暂无数据");
        pageLayout.setPictureResource(R.drawable.ic_data_empty);
    }

    @Override
    public void setTipText(String title) {
        if (!isObserving())
            observeStateHolder();
        // An empty title is ignored and the previous tip stays on screen, so an empty emission
        // from observeTitle does not blank the text.
        if (!StringUtils.isEmpty(title))
            pageLayout.setTipText(title);
    }

    @Override
    public void setPositiveListener(final View.OnClickListener listener) {
        if (!isObserving())
            observeStateHolder();
        // The listener goes on the whole page layout, not on its action button, so a tap anywhere
        // on the overlay hides it, marks the view model done, then forwards to the caller's
        // listener if one was given.
        pageLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                pageLayout.setVisibility(View.GONE);
                viewModel.markDone();
                if (listener != null)
                    listener.onClick(view);
            }
        });
    }

    @Override
    public void observeStateHolder() {
        // pageLayout is set before any subscription, so a callback delivered during subscribing
        // finds isObserving() true and does not re-enter here. Each direct call creates a fresh
        // layout and adds another set of observers.
        pageLayout = new DefaultPageLayout(context);
        pageLayout.setBackgroundColor(context.getResources().getColor(
                android.R.color.white));
        // Starts hidden and unattached; it only appears after show() adds it to the container.
        pageLayout.setVisibility(View.GONE);
        viewModel.observeTitle(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String title) {
                setTipText(title);
            }
        });
        // setTipColor, setIcon and setBackgroundRes take an int, so these sources must not emit null.
        viewModel.observeTipColor(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer s) {
                setTipColor(s);
            }
        });
        viewModel.observePicture(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer s) {
                setIcon(s);
            }
        });
        viewModel.observeBackgroundRes(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer s) {
                setBackgroundRes(s);
            }
        });
        viewModel.observeActionText(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                setActionText(s);
            }
        });
        // The same holds for the Boolean unboxed by setActionVisible.
        viewModel.observeActionVisible(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean s) {
                setActionVisible(s);
            }
        });
        viewModel.observeVisible(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean v) {
                // A null value counts as hidden, so only an explicit true shows the page.
                if (v != null && v)
                    show();
                else
                    hidePage();
            }
        });
    }

    @Override
    public void hidePage() {
        // Unlike the setters, hiding never creates the layout; before the first creation there is
        // nothing to hide.
        if (pageLayout == null)
            return;
        pageLayout.setVisibility(View.GONE);
    }

    @Override
    public void setActionVisible(boolean enable) {
        if (!isObserving())
            observeStateHolder();
        pageLayout.setActionVisible(enable);
    }

    @Override
    public void setActionText(String message) {
        if (!isObserving())
            observeStateHolder();
        if (!StringUtils.isEmpty(message))
            pageLayout.setActionText(message);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // No lazy-creation guard here, so the layout must already exist, for example after show()
        // or any guarded setter.
        pageLayout.setBackgroundColor(color);
    }

    @Override
    public PageState getStateHolder() {
        return viewModel;
    }

    @Override
    public void setIcon(int iconRes) {
        if (!isObserving())
            observeStateHolder();
        // Applies any value, including 0; setIconRes below is the variant that skips 0.
        pageLayout.setPictureResource(iconRes);
    }

    @Override
    public void show() {
        if (!isObserving())
            observeStateHolder();
        // A null parent means the layout has not been added yet; checking it keeps repeated show()
        // calls from adding the same view twice, which addView would reject.
        if (pageLayout.getParent() == null) {
            // MATCH_PARENT in both directions makes the page cover the whole container.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(pageLayout, params);
        }
        pageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTipColor(int color) {
        if (!isObserving())
            observeStateHolder();
        pageLayout.setTipTextColor(color);
    }

    @Override
    public void setIconRes(int iconRes) {
        if (!isObserving())
            observeStateHolder();
        // A zero resource ID is skipped, so the current picture stays.
        if (iconRes != 0)
            pageLayout.setPictureResource(iconRes);
    }
}
