package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Contract for views built on BaseView. Each implementer supplies every method. What each call
 * does, including what its boolean arguments switch, is defined by the implementing view.
 */
public interface MessageView<VS> extends BaseView<VS> {

    void setRightAction(String text, View.OnClickListener onClickListener);

    void hide();

    void setLoading(boolean visible);

    void setTextAndVisible(String text, boolean clickable);

    void setHint(String hint);

    void setBackArrowWhite();

    void submit();

    void setTextColor2(ColorStateList colorStateList);

    void setOptions(DebouncedClickListener optionText);

    void showPicker();

    void setRightText(String t);

    ImageView getImageView();

    TextView getTitleView();

    void setRequired(boolean required);

    void setItemVisible(int index, boolean keepWaterMark);

    void setTitle(CharSequence css);

    void setChecked(boolean b);

    void setVisible(boolean b);

    void addView(View ll);

    void setValue(String kv, boolean enabled);

    void setBackVisible(boolean b);

    void setClickable(boolean b);

    void setPageIndex(int i);

    void dismissSoftInput();

    void setRightIcon(int editCertId);

    void setHeader(String file);

    void removeView(View coverWrapper);

    void showView(View view);
}
