/*
 * Builds a centered confirm dialog on BaseDialog with an optional icon, title, content and one or
 * two text buttons. The constructors store the texts and flags and wire cancel handling. The color
 * and bold setters only store values that createContentView reads when it builds the view, so they
 * affect only a view built after they are called. Button taps report the tapped button's text to a
 * DialogButtonListener; cancelling and the close view both report onCancel.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.jalmelio.gelivable.base.R;

public class MiddleConfirmDialog extends BaseDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    private final DialogButtonListener listener;
    /**
     * A positive value selects the icon layout and is set as the icon's background; 0, which the
     * two shorter constructors pass, selects the plain layout.
     */
    private int iconResId;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private boolean leftBold;
    private boolean rightBold;
    /**
     * A value of 0 means unset: a color and its matching bold flag are applied only when the color
     * is non-zero, so setLeftBold or setRightBold alone changes nothing.
     */
    private int leftTextColor;
    private int rightTextColor;
    private boolean showCloseButton;
    private boolean dismissOnClick;

    public MiddleConfirmDialog(@NonNull Context context, String title, String content, String leftText,
                               String rightText, boolean canceledOnTouchOutside, DialogButtonListener listener) {
        // Defaults: no icon, the dialog dismisses after a button tap, and the close view is
        // hidden.
        this(context, 0, title, content, leftText, rightText, canceledOnTouchOutside, true, false, listener);
    }

    public MiddleConfirmDialog(@NonNull Context context, String title, String content, String leftText,
                               String rightText, boolean canceledOnTouchOutside, boolean dismissOnClick,
                               DialogButtonListener listener) {
        // Same as the shorter constructor, but the caller chooses whether a button tap dismisses
        // the dialog.
        this(context, 0, title, content, leftText, rightText, canceledOnTouchOutside, dismissOnClick, false, listener);
    }

    public MiddleConfirmDialog(@NonNull Context context, @DrawableRes int iconResId, String title, String content,
                               String leftText, String rightText, boolean canceledOnTouchOutside,
                               boolean dismissOnClick, boolean showCloseButton,DialogButtonListener listener) {
        super(context);
        this.iconResId = iconResId;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        this.dismissOnClick = dismissOnClick;
        this.showCloseButton = showCloseButton;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // One flag drives both calls, so a dialog that cannot be cancelled by an outside touch
        // cannot be cancelled with Back either, and the reverse also holds.
        setCancelable(canceledOnTouchOutside);
        // Registers the dialog as its own cancel listener so that every cancel reaches
        // listener.onCancel.
        setOnCancelListener(this);
    }

    public void setLeftBold(boolean leftBold) {
        this.leftBold = leftBold;
    }

    public void setRightTextColor(@ColorInt int color) {
        rightTextColor = color;
    }

    public void setRightBold(boolean rightBold) {
        this.rightBold = rightBold;
    }

    public void setLeftTextColor(@ColorInt int color) {
        leftTextColor = color;
    }

    @Override
    protected View createContentView() {
        View view;
        if (iconResId > 0) {
            view = LayoutInflater.from(context).inflate(R.layout.ui_dialog_icon_confirm,null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.ui_dialog_middle_confirm, null);
        }
        // Every view looked up here except icon and rlImageContainer is used without a null check,
        // so both layouts must contain those ids; the two icon views are touched only when
        // iconResId is positive.
        ImageView icon = view.findViewById(R.id.ui_middle_dialog_icon);
        TextView titleTv = view.findViewById(R.id.ui_middle_dialog_title);
        TextView contentTv = view.findViewById(R.id.ui_middle_dialog_content);
        View dialogClose = view.findViewById(R.id.ui_middle_dialog_close);
        View rlImageContainer = view.findViewById(R.id.rl_image_container);
        dialogClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        dialogClose.setOnClickListener(this);
        final TextView leftTextView = view.findViewById(R.id.ui_middle_dialog_tv_left);
        final TextView rightTextView = view.findViewById(R.id.ui_middle_dialog_tv_right);
        // Typeface is set only inside this branch, so rightBold has no effect unless a non-zero
        // right color was also given.
        if (rightTextColor != 0) {
            rightTextView.setTextColor(rightTextColor);
            rightTextView.setTypeface(rightBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (leftTextColor != 0) {
            leftTextView.setTextColor(leftTextColor);
            leftTextView.setTypeface(leftBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        View bottomDivider = view.findViewById(R.id.ui_middle_dialog_bottom_divider);
        if (iconResId > 0) {
            rlImageContainer.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(iconResId);
        }
        // An empty or null title hides the title view; otherwise it is shown explicitly.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
        // Non-empty content is set without changing visibility, so it shows only if the layout
        // leaves the content view visible.
        if (TextUtils.isEmpty(content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setText(content);
        }
        // The right button gets the right-corner background first; the branch below replaces it
        // when the right button ends up alone.
        rightTextView.setBackgroundResource(R.drawable.ui_dialog_right_press_shape);
        // With no left text, the left button and the divider are hidden and the right button takes
        // the centered background, leaving a single button.
        if (TextUtils.isEmpty(leftText)) {
            leftTextView.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            rightTextView.setBackgroundResource(R.drawable.ui_dialog_center_press_shape);
        } else {
            leftTextView.setText(leftText);
        }
        rightTextView.setText(rightText);

        // One shared handler serves both buttons: it passes the text the tapped button currently
        // shows, runs the callback before any dismiss, and still dismisses when listener is null
        // if dismissOnClick is set.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (v == leftTextView) {
                        listener.onLeftClick(leftTextView.getText().toString());
                    } else if (v == rightTextView) {
                        listener.onRightClick(rightTextView.getText().toString());
                    }
                }
                if (dismissOnClick) {
                    dismiss();
                }
            }
        };
        leftTextView.setOnClickListener(onClickListener);
        rightTextView.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Callbacks for the dialog: each button callback receives that button's text, and onCancel
     * covers every kind of cancel.
     */
    public interface DialogButtonListener {
        void onRightClick(String rightText);

        void onLeftClick(String leftText);
        void onCancel();
    }

    /**
     * Leaves onLeftClick and onCancel empty so a subclass needs to implement only onRightClick.
     */
    public static abstract class SimpleDialogListener implements MiddleConfirmDialog.DialogButtonListener {
        @Override
        public void onLeftClick(String leftText) {
        }
        @Override
        public void onCancel() {
        }
    }
}
