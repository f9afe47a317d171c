/*
 * Builds a non-cancelable dialog with a title, a scrolling body, up to two buttons and an optional
 * close icon, with the buttons laid out in either a vertical or a horizontal row.
 * createContentView shrinks the title to fit and caps the body height once it is laid out. It
 * shows only the buttons whose text is non-empty and styles them by how many remain. Every button
 * and the close icon route to onClick, which maps the confirm pair to onConfirm, the review pair
 * to onReview and the close icon to onCancel. It then dismisses only when dismissOnClick is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmelio.gelivable.base.R;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.TextViewUtils;

/**
 * 不带输入框的双按钮基础对话框
 */
public class ProtocolDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 对话框标题
     **/
    private String title;

    /**
     * 内容
     **/
    private String content;

    /**
     * 回调
     **/
    private CheckDialogCallback callback;

    /**
     * 水平按钮布局
     **/
    private boolean horizontalLayout;

    /**
     * 显示关闭
     **/
    private boolean showClose;

    /**
     * review按钮文本
     **/
    private String reviewText;

    /**
     * confirm按钮文本
     **/
    private String confirmText;

    /**
     * 点击按钮时窗口关闭
     **/
    private boolean dismissOnClick;

    /**
     * leftText becomes the review button text and rightText the confirm text, and the dialog is
     * made non-cancelable.
     */
    public ProtocolDialog(@androidx.annotation.NonNull Context context, String title, String content, String leftText, String rightText, boolean horizontalLayout, boolean showClose, boolean dismissOnClick, CheckDialogCallback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.callback = callback;
        this.horizontalLayout = horizontalLayout;
        this.showClose = showClose;
        this.reviewText = leftText;
        this.confirmText = rightText;
        this.dismissOnClick = dismissOnClick;
        setCancelable(false);
    }

    @Override
    protected View createContentView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.ui_dialog_much_character, null);
        TextView titleView = (TextView) rootView.findViewById(R.id.platform_home_protocol_title);
        View closeView = rootView.findViewById(R.id.iv_right_close);
        final TextView horizontalSubtitleView = (TextView) rootView.findViewById(R.id.tv_horizontal_subtitle);
        final TextView horizontalTitleView = (TextView) rootView.findViewById(R.id.tv_horizontal_title);
        final View grayLineView = rootView.findViewById(R.id.v_gray_line);

        final View verticalButtonContainer = rootView.findViewById(R.id.ll_vertical_button_container);
        final View horizontalButtonContainer = rootView.findViewById(R.id.ll_horizontal_button_container);

        // These first visibilities are overwritten later in this method, where both containers are
        // hidden and only the chosen one is shown again.
        verticalButtonContainer.setVisibility(horizontalLayout ? View.GONE : View.VISIBLE);
        horizontalButtonContainer.setVisibility(horizontalLayout ? View.VISIBLE : View.GONE);

        final TextView contentView = (TextView) rootView.findViewById(R.id.platform_home_protocol_content);
        TextView reviewView = (TextView) rootView.findViewById(R.id.platform_home_protocol_review);
        TextView confirmView = (TextView) rootView.findViewById(R.id.platform_home_protocol_confirm);
        final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.platform_home_protocol_scrollview);
        //显示关闭
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        //自适应文本
        int right = DensityUtil.dp2px(222);
        if (showClose) {
            right = DensityUtil.dp2px(174);
        }
        //设置标题
        titleView.setText(title);
        TextPaint textPaint = new TextPaint(titleView.getPaint());
        float size = textPaint.getTextSize();
        // Shrinks a copy of the title paint by one pixel per pass until the text measures no wider
        // than the limit. A title that already fits, or an empty one, keeps its size, and the
        // result is applied to the title view in pixels.
        while (true) {
            if (textPaint.measureText(titleView.getText().toString()) <= right)
                break;
            size = size - 1;
            textPaint.setTextSize(size);
        }
        Log.e("TextPaint", textPaint.getTextSize() + "size:" + TextViewUtils.pxToSp(textPaint.getTextSize()));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPaint.getTextSize());
        contentView.setText(content);
        // Height is known only after layout, so the check runs on the first global layout and
        // removes itself so it runs once. A body taller than 200 dp fixes the scroll view at 224
        // dp; shorter bodies keep the layout's own height.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int contentViewHeight = contentView.getHeight();
                int maxHeight = DensityUtil.dp2px(200);
                if (maxHeight < contentViewHeight) {
                    ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(224);
                    scrollView.setLayoutParams(layoutParams);
                }
            }
        });
        //reviewText不为空时显示
        if (!TextUtils.isEmpty(reviewText)) {
            reviewView.setVisibility(View.VISIBLE);
            reviewView.setText(reviewText);

            horizontalSubtitleView.setVisibility(View.VISIBLE);
            horizontalSubtitleView.setText(reviewText);
        } else {
            reviewView.setVisibility(View.GONE);
            horizontalSubtitleView.setVisibility(View.GONE);
        }
        //confirmText不为空时显示
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.VISIBLE);
            horizontalTitleView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText);
            horizontalTitleView.setText(confirmText);
        } else {
            confirmView.setVisibility(View.GONE);
            horizontalTitleView.setVisibility(View.GONE);
        }

        // Both containers start hidden again, and the branches below show at most one of them.
        verticalButtonContainer.setVisibility(View.GONE);
        horizontalButtonContainer.setVisibility(View.GONE);
        if (horizontalLayout) {
            // When only one horizontal button remains, it gets the centered background; with both
            // present, each keeps its own.
            if (horizontalSubtitleView.getVisibility() == View.GONE) {
                horizontalTitleView.setBackgroundResource(R.drawable.ui_dialog_center_press_shape);
            } else if (horizontalTitleView.getVisibility() == View.GONE) {
                horizontalSubtitleView.setBackgroundResource(R.drawable.ui_dialog_center_press_shape);
            }
            if (horizontalTitleView.getVisibility() == View.GONE && horizontalSubtitleView.getVisibility() == View.GONE) {
                grayLineView.setVisibility(View.GONE);
                horizontalButtonContainer.setVisibility(View.GONE);
            } else {
                horizontalButtonContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Vertical buttons are 44 dp tall when both show, and 50 dp when only one or none
            // does.
            if (confirmView.getVisibility() == View.VISIBLE && reviewView.getVisibility() == View.VISIBLE) {
                confirmView.getLayoutParams().height = DensityUtil.dp2px(44);
                reviewView.getLayoutParams().height = DensityUtil.dp2px(44);
            } else {
                confirmView.getLayoutParams().height = DensityUtil.dp2px(50);
                reviewView.getLayoutParams().height = DensityUtil.dp2px(50);
            }

            // Only the review-only case swaps the background; a lone confirm button keeps its own.
            if (confirmView.getVisibility() == View.GONE) {
                reviewView.setBackgroundResource(R.drawable.ui_dialog_center_press_shape);
            }
            // With no buttons at all, the divider line and the button area are both hidden.
            if (confirmView.getVisibility() == View.GONE && reviewView.getVisibility() == View.GONE) {
                grayLineView.setVisibility(View.GONE);
                verticalButtonContainer.setVisibility(View.GONE);
            } else {
                verticalButtonContainer.setVisibility(View.VISIBLE);
            }
        }
        // Listeners go on all five views, even hidden ones; a GONE view cannot be clicked, so only
        // the shown ones fire.
        reviewView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        horizontalSubtitleView.setOnClickListener(this);
        horizontalTitleView.setOnClickListener(this);
        return rootView;
    }

    /**
     * Read at click time, so a change made after the dialog is built still applies.
     */
    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public void onClick(View v) {
        // Each button appears twice, once per layout, so both ids of a pair lead to the same
        // callback, which receives that button's text.
        if (v.getId() == R.id.platform_home_protocol_confirm || v.getId() == R.id.tv_horizontal_title) {
            if (callback != null) {
                callback.onConfirm(confirmText);
            }
            if (dismissOnClick) {
                dismiss();
            }
        } else if (v.getId() == R.id.platform_home_protocol_review || v.getId() == R.id.tv_horizontal_subtitle) {
            if (callback != null) {
                callback.onReview(reviewText);
            }
            if (dismissOnClick) {
                dismiss();
            }
        } else if (v.getId() == R.id.iv_right_close) {
            if (callback != null) {
                callback.onCancel();
            }
            if (dismissOnClick) {
                dismiss();
            }
        }
    }

    public interface CheckDialogCallback {

        void onConfirm(String str);

        void onReview(String str);

        void onCancel();
    }
}
