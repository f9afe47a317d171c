package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.RestrictTo;
import androidx.appcompat.R;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Drawable for the main navigation affordance which can transform from a drawer to an up arrow.
 */
public class DrawerArrowDrawable extends Drawable {

    /** The arrow points to the left. */
    public static final int DIRECTION_LEFT = 0;

    /** The arrow points to the right. */
    public static final int DIRECTION_RIGHT = 1;

    /** The arrow points towards the start, in terms of layout direction. */
    public static final int DIRECTION_START = 2;

    /** The arrow points towards the end, in terms of layout direction. */
    public static final int DIRECTION_END = 3;

    /** Describes which directions this drawable can point to. */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArrowDirection {}

    private static final float ARROW_ANGLE = (float) Math.toRadians(45.0F);
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final int size;
    private boolean flipped = false;
    private float barLength;
    private float arrowHeadLength;
    private float arrowHeadOffset;
    private float arrowShaftLength;
    private float gapBetweenBars;
    private boolean spinBars;
    private float progress;
    private int direction = DIRECTION_START;

    /**
     * Butt caps end each stroke exactly at its path endpoint, so the bar lengths drawn match the
     * lengths configured.
     */
    public DrawerArrowDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);

        // No AttributeSet is passed, so values come only from the theme's drawerArrowStyle or the
        // AppCompat default style. The TypedArray must be recycled after use.
        TypedArray a =
                context.getTheme()
                        .obtainStyledAttributes(
                                null,
                                R.styleable.DrawerArrowToggle,
                                R.attr.drawerArrowStyle,
                                R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        setColor(a.getColor(R.styleable.DrawerArrowToggle_color, 0));
        setThickness(a.getDimension(R.styleable.DrawerArrowToggle_thickness, 0));
        setSpinBars(a.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));

        // Gap, bar and head lengths are rounded to whole pixels, but shaft length is not.
        setGapBetweenBars(Math.round(a.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0)));
        // One size serves as both intrinsic width and height, so the drawable is square.
        size = a.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        barLength = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
        arrowHeadLength = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
        arrowShaftLength = a.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);

        a.recycle();
    }

    /**
     * Returns the length of each each inner side of the arrow head.
     */
    public float getArrowHeadLength() {
        return arrowHeadLength;
    }

    /**
     * Returns the length of the line that connects the top and bottom bar.
     */
    public float getArrowShaftLength() {
        return arrowShaftLength;
    }

    /**
     * Returns the length of each of the top, middle and bottom bars.
     */
    public float getBarLength() {
        return barLength;
    }

    /**
     * Returns the thickness of the 3 bars, and the inner side of the arrow head.
     */
    public float getThickness() {
        return paint.getStrokeWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        boolean rtl;
        switch (direction) {
            case DIRECTION_LEFT:
                rtl = false;
                break;
            case DIRECTION_RIGHT:
                rtl = true;
                break;
            case DIRECTION_START:
            default:
                // DIRECTION_START and any unknown value resolve from the drawable's layout
                // direction at draw time. END is the inverse.
                rtl = DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
                break;
            case DIRECTION_END:
                rtl = DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_LTR;
                break;
        }

        // Interpolated lengths of the arrow bars
        float arrowHeadBarMaxRatio = (float) Math.sqrt(arrowHeadLength * arrowHeadLength * 2);
        // Top and bottom bars shrink or grow from barLength to the head side's diagonal,
        // arrowHeadLength·√2. For example, barLength 18, head 8 → 11.31, progress 0.5 → 14.66.
        float arrowHeadBarOffsetMaxRatio = lerp(barLength, arrowHeadBarMaxRatio, progress);
        float arrowHeadBarOffset = lerp(barLength, arrowShaftLength, progress);

        // At full progress the middle bar loses arrowHeadOffset at each end, so it stops inside
        // the head's strokes.
        float arrowHeadBarTranslationMax = Math.round(lerp(0, arrowHeadOffset, progress));
        float topDegreesMax = lerp(0, ARROW_ANGLE, progress);

        // Left-to-right sweeps −180→0 and right-to-left sweeps 0→180. The three bars are
        // symmetric, so the −180 start looks the same as 0.
        float arrowRotation = lerp(rtl ? 0 : -180, rtl ? 180 : 0, progress);

        float arrowWidth = Math.round(arrowHeadBarOffsetMaxRatio * Math.cos(topDegreesMax));
        float arrowHeight = Math.round(arrowHeadBarOffsetMaxRatio * Math.sin(topDegreesMax));
        path.rewind();

        float lineWidth = paint.getStrokeWidth();
        // At progress 0 the outer bars sit thickness+gap above and below centre. For example,
        // thickness 2 and gap 3 give 5. At progress 1 they cross slightly past centre to meet at
        // the shaft tip.
        float endTrim = lerp((float) (lineWidth + gapBetweenBars), -arrowHeadOffset, progress);
        // The path is centred on x = 0 and gets moved to the bounds centre by the translate below.
        float middleBarSize = -arrowHeadBarOffset / 2.0f;

        path.moveTo(middleBarSize + arrowHeadBarTranslationMax, 0.0f);
        path.rLineTo(arrowHeadBarOffset - arrowHeadBarTranslationMax * 2, 0.0f);
        // The two outer bars are mirror images about y = 0.
        path.moveTo(middleBarSize, endTrim);
        path.rLineTo(arrowWidth, arrowHeight);
        path.moveTo(middleBarSize, -endTrim);
        path.rLineTo(arrowWidth, -arrowHeight);
        path.close();

        canvas.save();
        // Draw all the bars
        float strokeWidth = paint.getStrokeWidth();
        // noinspection SuspiciousNameCombination
        float verticalGap = bounds.height() - 3 * strokeWidth - 2 * gapBetweenBars;
        // This takes half the leftover height, truncated to an even whole-pixel value. For
        // example, height 24, stroke 2 and gap 3 leave 12, giving 6.
        float topPath = (int) (verticalGap / 4) * 2;
        float extraRotation = strokeWidth * 1.5f + gapBetweenBars + topPath;
        // With the numbers above the y offset is 3+3+6 = 12, the vertical centre of a 24-pixel
        // box, so rotation pivots on the middle bar.
        canvas.translate(bounds.centerX(), extraRotation);

        if (spinBars) {
            // The spin direction reverses when exactly one of flipped and rtl is set.
            canvas.rotate(arrowRotation * (flipped ^ rtl ? -1 : 1));
        } else if (rtl) {
            // Without spinning, right-to-left is a fixed mirror turn.
            canvas.rotate(180);
        }

        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @ColorInt
    public int getColor() {
        return paint.getColor();
    }

    /**
     * Sets the direction the arrow points to.
     *
     * <p>{@link #DIRECTION_START} and {@link #DIRECTION_END} directions are resolved based on the
     * layout direction of the drawable when {@link #draw(Canvas)} is called.
     */
    public void setDirection(@ArrowDirection int direction) {
        if (direction != this.direction) {
            this.direction = direction;
            invalidateSelf();
        }
    }

    public int getDirection() {
        return direction;
    }

    public float getGapBetweenBars() {
        return gapBetweenBars;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Returns the {@link Paint} instance used for drawing this drawable. */
    public final Paint getPaint() {
        return paint;
    }

    @FloatRange(from = 0.0, to = 1.0)
    public float getProgress() {
        return progress;
    }

    public boolean isSpinBars() {
        return spinBars;
    }

    /**
     * Sets the length of each each inner side of the arrow head.
     *
     * @see #getArrowHeadLength()
     */
    public void setArrowHeadLength(float arrowHeadLength) {
        if (this.arrowHeadLength != arrowHeadLength) {
            this.arrowHeadLength = arrowHeadLength;
            invalidateSelf();
        }
    }

    /**
     * Sets the length of the line that connects the top and bottom bar.
     *
     * @see #getArrowShaftLength()
     */
    public void setArrowShaftLength(float arrowShaftLength) {
        if (this.arrowShaftLength != arrowShaftLength) {
            this.arrowShaftLength = arrowShaftLength;
            invalidateSelf();
        }
    }

    /**
     * Sets the length of each of the top, middle and bottom bars.
     *
     * @see #getBarLength()
     */
    public void setBarLength(float barLength) {
        if (this.barLength != barLength) {
            this.barLength = barLength;
            invalidateSelf();
        }
    }

    /**
     * Sets the thickness of the 3 bars, and the inner side of the arrow head.
     *
     * @see #getThickness()
     */
    public void setThickness(float thickness) {
        if (paint.getStrokeWidth() != thickness) {
            paint.setStrokeWidth(thickness);
            // The arrow head offset is the x projection of half the thickness at the arrow angle.
            arrowHeadOffset = (float) ((thickness / 2.0f) * Math.cos(ARROW_ANGLE));
            invalidateSelf();
        }
    }

    public void setColor(@ColorInt int color) {
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    public void setGapBetweenBars(float gapBetweenBars) {
        if (gapBetweenBars != this.gapBetweenBars) {
            this.gapBetweenBars = gapBetweenBars;
            invalidateSelf();
        }
    }

    /**
     * Sets the progress of the animation.
     *
     * <p>A 0 progress indicates a drawer shape, and progress of 1 indicates an arrow shape (pointing
     * at the specified direction). A value between 0 and 1 yields an interpolated state.
     */
    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        // Progress is not clamped. Values outside 0..1 extrapolate every lerp in draw().
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Unlike the other setters, this one always invalidates, even when the filter is
        // unchanged.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Sets whether the bars rotate along with the progress of the animation.
     */
    public void setSpinBars(boolean spinBars) {
        if (this.spinBars != spinBars) {
            this.spinBars = spinBars;
            invalidateSelf();
        }
    }

    /**
     * Sets whether the spin direction of the bars is reversed.
     */
    public void setFlipped(boolean flipped) {
        if (this.flipped != flipped) {
            this.flipped = flipped;
            invalidateSelf();
        }
    }

    private static float lerp(float startValue, float endValue, float delta) {
        // Delta 0 yields start and 1 yields end. For example, lerp(0, 180, 0.25) = 45.
        return startValue + (endValue - startValue) * delta;
    }
}
