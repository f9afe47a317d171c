/*
 * Builds and drives a title bar with left, center and right containers and reports clicks to a
 * RepairViewModel. The bar is inflated and appended to the parent on first use: every setter
 * except setBackClickListener, hide and the no-op setLoading goes through ensureInflated, which
 * also makes the bar visible again. Back clicks go to a custom listener when one is set and
 * otherwise raise the view model's back flag. Title and right-action clicks always raise the view
 * model's flags. The title text also follows the view model's title, through an observer tied to
 * the lifecycle owner.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.base.R;
import com.jalmelio.gelivable.base.util.StringUtils;

public class TitleBarController implements MessageView<RepairViewModel> {


    private Context context;

    private LifecycleOwner lifecycleOwner;

    private RepairViewModel stateHolder;

    private ViewGroup parent;

    private View titleBarView;

    private LinearLayout leftContainer;

    private LinearLayout rightContainer;

    private LinearLayout centerContainer;

    /**
     * When null, back clicks set the view model's back flag. When set, it receives the click
     * instead and the flag is not raised.
     */
    private DebouncedClickListener backClickListener;

    public TitleBarController(Context context, LifecycleOwner owner, RepairViewModel stateHolder, ViewGroup parent) {
        this.context = context;

        this.lifecycleOwner = owner;

        this.parent = parent;

        this.stateHolder = stateHolder;
    }

    @Override
    public void observeStateHolder() {

        // attachToRoot false, then addView below. Each direct call inflates a fresh bar, appends
        // it and repoints the container fields; ensureInflated calls this only while no bar
        // exists.
        titleBarView = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, parent, false);

        leftContainer = titleBarView.findViewById(R.id.linear_title_bar_left_container);

        rightContainer = titleBarView.findViewById(R.id.linear_title_bar_right_container);

        centerContainer = titleBarView.findViewById(R.id.linear_title_bar_center_container);

        parent.addView(titleBarView);

    }

    @Override
    public void setRightText(String value, boolean enabled) {

        // The flag reaches showRightTextWithListener only as the enabled state. With no custom
        // listener, a click just raises the right-action flag.
        showRightTextWithListener(value, enabled, null);

    }

    @Override
    public void setRightIcon(int imageResId) {

        // Defaults to an enabled, clickable icon.
        setRightIcon(imageResId, true);

    }

    @Override
    public void setLoading(boolean loading) {


    }

    @Override
    public void setRightIconUrl(String url) {

        // Defaults to an enabled, clickable icon.
        setRightIconUrl(url, true);

    }

    @Override
    public void setRightText(String subtitle) {

        // Defaults to enabled text.
        setRightText(subtitle, true);

    }

    @Override
    public void setTitleWithClose(String text) {

        ensureInflated();

        ImageView arrowBack = leftContainer.findViewById(R.id.iv_title_bar_arrow_back);

        // Swaps in the close icon; setTitle does not reset the image, so the close icon stays
        // until setBackArrowWhite changes it.
        arrowBack.setImageResource(R.drawable.ic_title_bar_close);

        arrowBack.setVisibility(View.VISIBLE);

        arrowBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (backClickListener == null) {

                    stateHolder.setBackClicked(true);

                    return;
                }

                backClickListener.onClicked(view);

            }

        });

        TextView title = centerContainer.findViewById(R.id.tv_title_bar_title);

        title.setVisibility(View.VISIBLE);

        // An empty or null argument keeps whatever text the view already shows.
        if (!StringUtils.isEmpty(text)) {

            title.setText(text);

        }

        // Each call registers another observer. Unlike the argument, an empty value from the view
        // model clears the title to "".
        stateHolder.observeTitle(lifecycleOwner, new Observer<String>() {

            @Override
            public void onChanged(@Nullable String s) {

                if (StringUtils.isEmpty(s)) {

                    title.setText("");

                    return;

                }

                title.setText(s);

            }

        });
        // Replaces any earlier title click listener; a click always raises the view model's title
        // flag.
        title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                stateHolder.setTitleClicked(true);

            }

        });

    }

    @Override
    public void setTitle(CharSequence text) {

        // Shows the bar, inflating it on first use, so the containers below are non-null.
        ensureInflated();

        // Same as setTitleWithClose, but the back icon keeps its current image.
        ImageView arrowBack = leftContainer.findViewById(R.id.iv_title_bar_arrow_back);

        arrowBack.setVisibility(View.VISIBLE);

        arrowBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (backClickListener == null) {

                    stateHolder.setBackClicked(true);

                    return;
                }

                backClickListener.onClicked(view);

            }

        });

        TextView title = centerContainer.findViewById(R.id.tv_title_bar_title);

        title.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(text)) {

            title.setText(text);

        }

        // Repeated calls stack observers on the same title view; they all write the same value.
        stateHolder.observeTitle(lifecycleOwner, new Observer<String>() {

            @Override
            public void onChanged(@Nullable String s) {

                if (StringUtils.isEmpty(s)) {

                    title.setText("");

                    return;

                }

                title.setText(s);

            }

        });
        title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                stateHolder.setTitleClicked(true);

            }

        });

    }

    @Override
    public void setRightTextColor(ColorStateList color) {

        ensureInflated();

        // The right text shares the right container with the right icon and with any views added
        // there.
        TextView tvSubtitle = rightContainer.findViewById(R.id.tv_title_bar_right_action);

        tvSubtitle.setTextColor(color);

    }

    @Override
    public void setRightTextColorRes(int resId) {

        ensureInflated();

        TextView tvSubtitle = rightContainer.findViewById(R.id.tv_title_bar_right_action);

        // Resolves the color from resources without a theme.
        tvSubtitle.setTextColor(context.getResources().getColor(resId));

    }

    @Override
    public void setVisible(boolean visible) {

        // true shows the back icon and rebinds its click handler. false hides only the back icon,
        // not the whole bar, and still inflates and shows the bar.
        if (visible == true) {

            showBackArrow();

            return;

        }

        ensureInflated();

        ImageView ivBack = leftContainer.findViewById(R.id.iv_title_bar_arrow_back);

        ivBack.setVisibility(View.GONE);

    }

    private void ensureInflated() {

        // Inflates lazily. It always makes the bar visible again, which undoes hide.
        if (!isObserving()) {

            observeStateHolder();

        }

        // Runs even when the bar already exists, which is what reverses a prior hide().
        titleBarView.setVisibility(View.VISIBLE);

        if (isObserving()) {

            titleBarView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public boolean isObserving() {

        // Turns true on first inflation and stays true; hide() does not reset it.
        return titleBarView != null;
        
    }

    @Override
    public void setRightIcon(int imageResId, boolean isCanClick) {

        ensureInflated();

        ImageView filter = rightContainer.findViewById(R.id.iv_title_bar_right_action);

        filter.setImageResource(imageResId);

        // A disabled view does not deliver the click, so with false the right-action flag is never
        // raised from this icon.
        filter.setEnabled(isCanClick);

        filter.setVisibility(View.VISIBLE);

        filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                stateHolder.setRightActionClicked(true);

            }

        });

    }

    @Override
    public void showTitle() {

        // A null text keeps the current title text.
        setTitle(null);

    }

    @Override
    public void setRightIconVisible(boolean visible) {

        ensureInflated();

        ImageView filter = rightContainer.findViewById(R.id.iv_title_bar_right_action);

        // Showing or hiding the icon always hides the right text, so the two are kept mutually
        // exclusive here.
        filter.setVisibility(visible ? View.VISIBLE : View.GONE);

        TextView tvSubtitle = rightContainer.findViewById(R.id.tv_title_bar_right_action);

        tvSubtitle.setVisibility(View.GONE);

    }

    @Override
    public void setRightIconUrl(String url, boolean isCanClick) {

        ensureInflated();

        ImageView filter = rightContainer.findViewById(R.id.iv_title_bar_right_action);

        // Glide loads the image asynchronously and ties the request to the context's lifecycle.
        Glide.with(context).load(url).into(filter);

        filter.setEnabled(isCanClick);

        filter.setVisibility(View.VISIBLE);

        filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                stateHolder.setRightActionClicked(true);

            }

        });

    }

    @Override
    public RepairViewModel getStateHolder() {

        return stateHolder;

    }

    @Override
    public void setRightTextVisible(boolean visible) {

        ensureInflated();

        TextView tvSubtitle = rightContainer.findViewById(R.id.tv_title_bar_right_action);

        // The mirror of setRightIconVisible: the right icon is hidden whatever the value.
        tvSubtitle.setVisibility(visible ? View.VISIBLE : View.GONE);

        ImageView filter = rightContainer.findViewById(R.id.iv_title_bar_right_action);

        filter.setVisibility(View.GONE);

    }

    @Override
    public void setRightTextEnabled(boolean enabled) {

        ensureInflated();

        TextView tvSubtitle = rightContainer.findViewById(R.id.tv_title_bar_right_action);

        tvSubtitle.setEnabled(enabled);

    }

    /**
     * The boolean only sets the enabled state; the click listener is attached either way. A
     * disabled text view simply does not fire it.
     */
    public void showRightTextWithListener(String value, boolean isAddClickListener, View.OnClickListener listen) {

        ensureInflated();

        TextView tvSubtitle = rightContainer.findViewById(R.id.tv_title_bar_right_action);

        tvSubtitle.setText(value);

        tvSubtitle.setEnabled(isAddClickListener);

        tvSubtitle.setVisibility(View.VISIBLE);

        tvSubtitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The custom listener, if any, runs first; the view model's right-action flag is
                // raised on every click regardless.
                if (listen != null) {

                    listen.onClick(view);

                }

                stateHolder.setRightActionClicked(true);

            }
        });

    }

    @Override
    public ImageView getBackArrowView() {

        // No ensureInflated here, so the bar must already exist; before that leftContainer is null
        // and this throws.
        return leftContainer.findViewById(R.id.iv_title_bar_arrow_back);

    }

    @Override
    public void setBackVisible(boolean visible) {

        ensureInflated();

        ImageView ivBack = leftContainer.findViewById(R.id.iv_title_bar_arrow_back);

        ivBack.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setRightAction(String actionText, View.OnClickListener listener) {

        // Always enabled, so both the given listener and the right-action flag fire on click.
        showRightTextWithListener(actionText, true, listener);

    }

    @Override
    public void addRightView(View customRightView) {

        // Null returns before inflating, so it does not create or reveal the bar.
        if (customRightView == null) {

            return;

        }

        ensureInflated();

        // Appends on every call; views added earlier stay, and each new one is wrap-content wide
        // and fills the container height.
        rightContainer.addView(customRightView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void showBackArrow() {

        ensureInflated();

        ImageView ivBack = leftContainer.findViewById(R.id.iv_title_bar_arrow_back);

        ivBack.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (backClickListener == null) {

                    stateHolder.setBackClicked(true);

                    return;
                }

                backClickListener.onClicked(view);

            }
        });

    }

    @Override
    public void setBackArrowWhite() {

        ensureInflated();

        ImageView arrowBack = leftContainer.findViewById(R.id.iv_title_bar_arrow_back);

        // Replaces the current back icon, including the close icon set by setTitleWithClose.
        arrowBack.setImageResource(R.drawable.ic_title_bar_arrow_back_white);

        arrowBack.setVisibility(View.VISIBLE);

        arrowBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (backClickListener == null) {

                    stateHolder.setBackClicked(true);

                    return;

                }

                backClickListener.onClicked(view);

            }
        });

    }

    @Override
    public void hide() {

        // Does nothing before inflation. Once hidden, any later setter that calls ensureInflated
        // shows the bar again.
        if (isObserving()) {

            titleBarView.setVisibility(View.GONE);

        }

    }

    @Override
    public void setBackClickListener(DebouncedClickListener backClickListener) {

        // Takes effect on the next click, since the back handlers read this field when clicked.
        this.backClickListener = backClickListener;

    }

    @Override
    public TextView getTitleView() {

        // Like getBackArrowView, needs the bar already inflated, or centerContainer is null.
        return centerContainer.findViewById(R.id.tv_title_bar_title);

    }

    @Override
    public void addLeftView(View customLeftView) {

        if (customLeftView == null) {

            return;

        }

        ensureInflated();

        // Added after the back icon, which lives in the same left container.
        leftContainer.addView(customLeftView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void addCenterView(View customCenterView) {

        if (customCenterView == null) {

            return;

        }

        ensureInflated();

        // Shares the center container with the title text and adds next to it.
        centerContainer.addView(customCenterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void showTitleWithClose() {

        // An empty text shows the close icon and keeps the current title.
        setTitleWithClose("");

    }

}
