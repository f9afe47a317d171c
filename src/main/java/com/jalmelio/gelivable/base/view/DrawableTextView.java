/*
 * Adds XML-configurable drawables on all four sides of a text view, each drawn at a chosen pixel
 * size. The constructor reads the four drawables, a shared width and height, and a width and
 * height for each side. It then sets each drawable's bounds through setDrawableBounds and installs
 * all four with setCompoundDrawables. The public setters replace one side at runtime and reuse the
 * stored sizes, so a new drawable is sized the same way as one set in XML.
 */
package com.jalmelio.gelivable.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.base.R;

public class DrawableTextView extends AppCompatTextView {

    /**
     * One drawable is kept per side so that each setter can pass the other three unchanged to
     * setCompoundDrawables.
     */
    private Drawable drawableLeft;
    private Drawable drawableTop;
    private Drawable drawableRight;
    private Drawable drawableBottom;

    /**
     * Shared fallback size for any side whose own width or height is not positive; -1 means the
     * attribute was absent.
     */
    private int drawableWidth;
    private int drawableHeight;
    /**
     * Sizes for each side override the shared size when positive; they are stored so the setters
     * can size a replacement drawable the same way.
     */
    private int drawableLeftWidth;
    private int drawableLeftHeight;
    private int drawableTopWidth;
    private int drawableTopHeight;
    private int drawableRightWidth;
    private int drawableRightHeight;
    private int drawableBottomWidth;
    private int drawableBottomHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawableLeft = array.getDrawable(R.styleable.DrawableTextView_drawableLeft);
        drawableTop = array.getDrawable(R.styleable.DrawableTextView_drawableTop);
        drawableRight = array.getDrawable(R.styleable.DrawableTextView_drawableRight);
        drawableBottom = array.getDrawable(R.styleable.DrawableTextView_drawableBottom);

        // The shared size must be read before any setDrawableBounds call below, because that
        // method falls back to these two fields.
        drawableWidth = readDimension(array, R.styleable.DrawableTextView_drawableWidth, -1);
        drawableHeight = readDimension(array, R.styleable.DrawableTextView_drawableHeight, -1);

        drawableLeftWidth = readDimension(array, R.styleable.DrawableTextView_drawableLeftWidth, -1);
        drawableLeftHeight = readDimension(array, R.styleable.DrawableTextView_drawableLeftHeight, -1);
        setDrawableBounds(drawableLeft, drawableLeftWidth, drawableLeftHeight);

        drawableTopWidth = readDimension(array, R.styleable.DrawableTextView_drawableTopWidth, -1);
        drawableTopHeight = readDimension(array, R.styleable.DrawableTextView_drawableTopHeight, -1);
        setDrawableBounds(drawableTop, drawableTopWidth, drawableTopHeight);

        drawableRightWidth = readDimension(array, R.styleable.DrawableTextView_drawableRightWidth, -1);
        drawableRightHeight = readDimension(array, R.styleable.DrawableTextView_drawableRightHeight, -1);
        setDrawableBounds(drawableRight, drawableRightWidth, drawableRightHeight);

        drawableBottomWidth = readDimension(array, R.styleable.DrawableTextView_drawableBottomWidth, -1);
        drawableBottomHeight = readDimension(array, R.styleable.DrawableTextView_drawableBottomHeight, -1);
        setDrawableBounds(drawableBottom, drawableBottomWidth, drawableBottomHeight);


        // Recycled only after the last read; the TypedArray must not be used after this.
        array.recycle();
        // setCompoundDrawables draws each drawable at its current bounds, so the bounds set above
        // decide the rendered sizes.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    private int readDimension(TypedArray array, @StyleableRes int drawableWidthIndex, int defaultValue) {
        int dimensionId = array.getResourceId(drawableWidthIndex, -1);
        if (dimensionId > 0) {
            return getResources().getDimensionPixelSize(dimensionId);
        }
        return array.getDimensionPixelSize(drawableWidthIndex, defaultValue);
    }

    /**
     * Null drawables are skipped. Each dimension falls back to the shared value when not positive,
     * and bounds are set only when both end up positive. Example: a width of 20, a height of -1
     * and a shared height of 30 give bounds (0, 0, 20, 30). If the shared height were also -1, the
     * drawable's bounds would be left as they were.
     */
    private void setDrawableBounds(@Nullable Drawable drawable, int width, int height) {
        if (drawable == null)
            return;
        width = width > 0 ? width : drawableWidth;
        height = height > 0 ? height : drawableHeight;
        if (width > 0 && height > 0) {
            drawable.setBounds(0, 0, width, height);
        }
    }

    /**
     * Loads the resource with ContextCompat and delegates to the Drawable overload, so the sizing
     * rules are identical.
     */
    public void setDrawableBottom(@DrawableRes int drawableRes) {
        setDrawableBottom(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    /**
     * Replaces only the bottom drawable, sizes it with the bottom or shared size, and reinstalls
     * all four sides; null clears the bottom side.
     */
    public void setDrawableBottom(Drawable drawableBottom) {
        this.drawableBottom = drawableBottom;
        setDrawableBounds(drawableBottom, drawableBottomWidth, drawableBottomHeight);
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, this.drawableBottom);
    }

    public void setDrawableLeft(@DrawableRes int drawableRes) {
        setDrawableLeft(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    /**
     * Same steps as setDrawableBottom, applied to the left side.
     */
    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        setDrawableBounds(drawableLeft, drawableLeftWidth, drawableLeftHeight);
        setCompoundDrawables(this.drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    public void setDrawableRight(@DrawableRes int drawableRes) {
        setDrawableRight(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    /**
     * Same steps as setDrawableBottom, applied to the right side.
     */
    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
        setDrawableBounds(drawableRight, drawableRightWidth, drawableRightHeight);
        setCompoundDrawables(drawableLeft, drawableTop, this.drawableRight, drawableBottom);
    }

    public void setDrawableTop(@DrawableRes int drawableRes) {
        setDrawableTop(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    /**
     * Same steps as setDrawableBottom, applied to the top side.
     */
    public void setDrawableTop(Drawable drawableTop) {
        this.drawableTop = drawableTop;
        setDrawableBounds(drawableTop, drawableTopWidth, drawableTopHeight);
        setCompoundDrawables(drawableLeft, this.drawableTop, drawableRight, drawableBottom);
    }
}
