/*
 * Draws a wheel of text rows, each lineSpacing times the text height tall, and keeps the scroll as
 * initPosition plus totalScrollY pixels. The selected index is that sum rounded to whole rows.
 * Touch drags change totalScrollY directly. Flings and the settling scroll run as tasks on a
 * single-thread scheduled executor, and stopScroll cancels the running one through future before a
 * new one starts. smoothScroll works out the pixel offset to the target row and hands it to
 * FlingRunnable; onScrollFinished later posts the listener notice. The executor is shut down on
 * detach and recreated on attach.
 */
package com.jalmelio.gelivable.view.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Wheel picker of text items. The item at the centre line is the selected one; a drag or fling
 * ends aligned on an item and then reports it to the listener.
 */
public class LoopView extends View {

    public enum ACTION {
        CLICK, FLING, DRAG
    }

    /**
     * Rows in the measured height. onDraw paints one extra row past each edge (centre ±3, seven
     * rows) so text slides in at the borders.
     */
    private static final int VISIBLE_ITEMS = 5;

    final LoopViewHandler handler;
    OnItemSelectedListener onItemSelectedListener;
    List<String> items = new ArrayList<>();
    boolean isLoop = false;
    float lineSpacing = 2.0F;
    int textHeight;
    int initPosition;
    /**
     * Pixel offset from initPosition; positive values move toward higher indices. It is reset to 0
     * whenever initPosition is replaced, so the pair keeps meaning the same position.
     */
    int totalScrollY;

    /**
     * Not final because onDetachedFromWindow shuts it down and onAttachedToWindow replaces it; a
     * shut-down executor rejects new tasks.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int touchSlop;
    private float lastY;
    private float downY;
    private float clickY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new LoopViewHandler(this);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFC5C5C5);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Row pitch in pixels: with the default lineSpacing 2.0 and a 21 px text height, a row is 42
     * px.
     */
    private float itemHeight() {
        return lineSpacing * textHeight;
    }

    /**
     * Keeps the caller's list itself, and a null list becomes empty. A running scroll is cancelled
     * and initPosition is pulled into range, e.g. 7 becomes 2 for a three-item list, or 0 for an
     * empty one.
     */
    public final void setItems(List<String> list) {
        items = list == null ? new ArrayList<>() : list;
        stopScroll();
        totalScrollY = 0;
        if (initPosition >= items.size()) {
            initPosition = Math.max(0, items.size() - 1);
        }
        invalidate();
    }

    public final void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Negative positions become 0, and positions at or past the item count are ignored, so call
     * this after setItems. It neither resets the scroll offset nor redraws.
     */
    public final void setInitPosition(int position) {
        if (position < 0) {
            initPosition = 0;
        } else if (position < items.size()) {
            initPosition = position;
        }
    }

    /**
     * Moves to the position without reporting it; positions out of range are ignored.
     */
    public void setCurrentPosition(int position) {
        // Comparing with getSelectedItem skips the reset when that row is already centred, which
        // leaves any offset in place.
        if (position >= 0 && position < items.size() && position != getSelectedItem()) {
            stopScroll();
            initPosition = position;
            totalScrollY = 0;
            invalidate();
        }
    }

    public final int getSelectedItem() {
        if (items.isEmpty()) return 0;
        // Example: initPosition 3, totalScrollY 50 and 42 px rows give 3 + 1.19 = 4.19, which
        // rounds to 4; indexOf then wraps or clamps it.
        return indexOf(Math.round(initPosition + totalScrollY / itemHeight()));
    }

    public final String getSelectedValue() {
        return items.isEmpty() ? null : items.get(getSelectedItem());
    }

    private int indexOf(int position) {
        int size = items.size();
        // The double modulo keeps negatives in range: -1 with 5 items gives (-1 % 5 + 5) % 5 = 4.
        if (isLoop) return (position % size + size) % size;
        return Math.max(0, Math.min(size - 1, position));
    }

    void startFling(float velocityY) {
        stopScroll();
        // Replaces any running scroll with FlingTask, run repeatedly 5 ms apart with the start
        // velocity.
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Scrolls until an item sits on the centre line: the nearest one, or the tapped one on CLICK.
     */
    void smoothScroll(ACTION action) {
        stopScroll();
        // A fling that ends after the view was detached finds the executor shut down.
        if (items.isEmpty() || executor.isShutdown()) return;
        float ih = itemHeight();
        int target = Math.round(initPosition + totalScrollY / ih);
        if (action == ACTION.CLICK) {
            // A tap adds the rows between the finger and the centre: in a 210 px view with 42 px
            // rows, a tap at y 190 gives (190 - 105) / 42 = 2.02, which rounds to 2 rows down.
            target += Math.round((clickY - getHeight() / 2F) / ih);
        }
        if (!isLoop) {
            // With looping, the target may pass either end, and indexOf wraps it when read.
            target = Math.max(0, Math.min(items.size() - 1, target));
        }
        // Pixels left to travel: target 4, initPosition 3, 42 px rows and totalScrollY 50 give 42
        // - 50 = -8, a short scroll back.
        int offset = (int) ((target - initPosition) * ih - totalScrollY);
        future = executor.scheduleWithFixedDelay(new FlingRunnable(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    void stopScroll() {
        if (future != null && !future.isCancelled()) {
            // Passing true also interrupts the task if it is running. Clearing future means the
            // next check sees no scroll.
            future.cancel(true);
            future = null;
        }
    }

    void onScrollFinished() {
        if (onItemSelectedListener != null) {
            // postDelayed queues the notice on the view's UI thread after 200 ms, even when this
            // is reached from the executor.
            postDelayed(new SelectedItemNotifier(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is five rows, and resolveSize lets an exact or smaller parent spec
        // win. Width always takes the spec size.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float ih = itemHeight();
        float position = initPosition + totalScrollY / ih;
        int center = Math.round(position);
        float centerY = getHeight() / 2F;
        canvas.drawLine(0, centerY - ih / 2, getWidth(), centerY - ih / 2, linePaint);
        canvas.drawLine(0, centerY + ih / 2, getWidth(), centerY + ih / 2, linePaint);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Moves the baseline so the text is centred on y instead of standing on it.
        float baseline = -(fm.ascent + fm.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = center - half; i <= center + half; i++) {
            if (!isLoop && (i < 0 || i >= items.size())) continue;
            String text = items.get(indexOf(i));
            // Each row follows the fractional position, so rows glide with totalScrollY, and the
            // centre row uses centerPaint.
            float y = centerY + (i - position) * ih;
            canvas.drawText(text, getWidth() / 2F, y + baseline, i == center ? centerPaint : outerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        // When the detector consumes the event, the drag handling below is skipped for it.
        if (gestureDetector.onTouchEvent(event)) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                lastY = downY = event.getRawY();
                // Keeps parents such as a scroll view from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used for the delta; moving the finger up 10 px adds 10.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                if (!isLoop) {
                    float ih = itemHeight();
                    // Keeps the position between 0 and the last index: with initPosition 2, 5
                    // items and 42 px rows, totalScrollY stays within -84 and 84.
                    totalScrollY = (int) Math.max(-initPosition * ih, Math.min((items.size() - 1 - initPosition) * ih, totalScrollY));
                }
                invalidate();
                break;
            default:
                // UP, CANCEL and any other action end the gesture. An UP within touch slop of the
                // DOWN is a tap on the row under the finger; anything else settles on the nearest
                // row.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getRawY() - downY) < touchSlop) {
                    clickY = event.getY();
                    smoothScroll(ACTION.CLICK);
                } else {
                    smoothScroll(ACTION.DRAG);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        // Cancelling first and then shutting down lets a late smoothScroll see isShutdown and
        // return.
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }
}
