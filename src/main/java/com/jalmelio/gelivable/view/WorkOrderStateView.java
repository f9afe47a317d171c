/*
 * Small tag label whose text color and translucent background tint both come from one color. The
 * constructor sets padding, a 10 dp text size and a mutated copy of the tag background, then
 * applies a default color. updateState and setStyle recolor the label later.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DensityUtil;

public class WorkOrderStateView extends AppCompatTextView {

    private int textColor;

    private Drawable background;


    public WorkOrderStateView(@NonNull Context context) {
        this(context, null);
    }

    public WorkOrderStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkOrderStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(@Nullable AttributeSet attrs) {

        // Default color, used until updateState or setStyle is called.
        textColor = ContextCompat.getColor(getContext(), R.color.color_d25108);

        setPadding(DensityUtil.dp2px(6), DensityUtil.dp2px(3), DensityUtil.dp2px(6), DensityUtil.dp2px(3));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 10 dp and does not follow the
        // user's font scale.
        setTextSize(1, 10);

        // mutate gives this view its own drawable state, so tinting it does not change other users
        // of the same drawable resource.
        background = ContextCompat.getDrawable(getContext(), R.drawable.shape_order_tag).mutate();

        setStyle(textColor);
    }

    public void updateState(String text, String background, @ColorInt int color) {
        setText(text);
        setStyle(color);
    }

    public void setStyle(int color) {
        setTextColor(color);
        // The background tint is the given color at alpha 0x33 (51 of 255, about 20%).
        DrawableCompat.setTint(background, ColorUtils.setAlphaComponent(color, 0x33));
        setBackground(background);
    }

}
