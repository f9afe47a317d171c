/*
 * Contract for a title bar built on BaseView. Implementations offer a back arrow, a title,
 * right-side text and icons from a resource or URL, custom left, centre and right views, and
 * switches for visibility and loading.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface MessageView<VS> extends BaseView<VS> {

    void setRightAction(String text, View.OnClickListener onClickListener);

    void hide();

    void setLoading(boolean visible);

    /**
     * The isCanClick overloads let callers state whether the icon takes taps; the one-argument
     * forms leave that to the implementation.
     */
    void setRightIconUrl(String url, boolean isCanClick);

    void setTitleWithClose(String text);

    void setBackArrowWhite();

    void showTitleWithClose();

    void setRightTextColor(ColorStateList color);

    void setBackClickListener(DebouncedClickListener backClickListener);

    void showTitle();

    void setRightText(String subtitle);

    ImageView getBackArrowView();

    TextView getTitleView();

    void setRightTextVisible(boolean visible);

    void setRightIcon(int imageResId, boolean isCanClick);

    void setTitle(CharSequence text);

    void setRightTextEnabled(boolean enabled);

    void setVisible(boolean visible);

    void addRightView(View customRightView);

    /**
     * Sets the text and its enabled state together, unlike setRightText(String) alone.
     */
    void setRightText(String value, boolean enabled);

    void setBackVisible(boolean visible);

    void setRightIconVisible(boolean visible);

    void setRightTextColorRes(int resId);

    void showBackArrow();

    void setRightIcon(int imageResId);

    void setRightIconUrl(String url);

    void addLeftView(View customLeftView);

    void addCenterView(View customCenterView);
}
