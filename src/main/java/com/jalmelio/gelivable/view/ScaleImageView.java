/*
 * Image view that lets the user drag an image with one finger and pinch-zoom it with two, by
 * editing an image matrix. The touch listener keeps matrix, savedMatrix, startPoint, midPoint and
 * oldDist as gesture state. A first or second finger down copies matrix into savedMatrix, and each
 * move rebuilds matrix from that copy plus the new offset or scale. After every event, limitScale
 * clamps the scale in zoom mode, centerImage shifts the image against the screen size, and the
 * matrix is then applied.
 */
package com.jalmelio.gelivable.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ScaleImageView extends ImageView {

    /**
     * Screen metrics that centerImage uses as bounds. It measures against the whole display rather
     * than this view's size.
     */
    private DisplayMetrics displayMetrics;

    /**
     * The live transform, applied through setImageMatrix after each touch event.
     */
    Matrix matrix = new Matrix();

    /**
     * Copy taken at gesture start. Moves rebuild matrix from it so offsets and scales do not pile
     * up across events, and limitScale restores it when the scale passes MAX_SCALE.
     */
    Matrix savedMatrix = new Matrix();

    private Bitmap bitmap = null;//图片

    static final float MAX_SCALE = 15.0f;//最大缩放倍数

    /**
     * Lower scale bound. In zoom mode, going below it resets the matrix to this scale.
     */
    float minScale = 1.0f;//最小缩放比例

    //三种模式
    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;

    int mode = MODE_NONE;//初始模式

    PointF startPoint = new PointF();//初始位置,单（双）指触点按下时触点的位置

    PointF midPoint = new PointF();//两指中间点,每次单（双）指触点按下时中间点

    /**
     * Finger distance at second-finger down. Each zoom move scales by newDist / oldDist; for
     * example, 200 px growing to 300 px gives 1.5.
     */
    float oldDist = 1.0f;//两指间距离,两指在屏幕上接触时,他们之间的距离。

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScaleImageView(Context context) {
        super(context);
        initView();
    }


    /**
     * 缩放图像,两种情况最大与最小
     */
    private void limitScale() {
        // Reads only MSCALE_X because scaling here is uniform. Below minScale, setScale replaces
        // the whole matrix including its translation, and above MAX_SCALE the copy from gesture
        // start is restored. Centering runs in every mode.
        float m[] = new float[9];
        matrix.getValues(m);
        if (mode == MODE_ZOOM) {
            //最小放大或缩小1.0，就是原图片大小
            if (m[Matrix.MSCALE_X] < minScale) {
                matrix.setScale(minScale, minScale);
            }
            //最大放大或缩小15.0
            if (m[Matrix.MSCALE_X] > MAX_SCALE) {
                matrix.set(savedMatrix);
            }
        }
        centerImage(true, true);
    }


    /**
     * 计算两点间的中间点
     */
    private void calcMidPoint(PointF p, MotionEvent e) {
        // Needs at least two pointers. It is called only from ACTION_POINTER_DOWN.
        p.set((e.getX(0) + e.getX(1)) / 2, (e.getY(0) + e.getY(1)) / 2);
    }


    /**
     * 返回图片点击时的两指距离
     */
    private float spacing(MotionEvent e) {
        // Straight-line distance between pointers 0 and 1. For example, an offset of 30 by 40
        // gives 50.
        float x = e.getX(0) - e.getX(1);
        float y = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 使图片居中
     *
     * @param horizontal 左右居中
     * @param vertical   上下居中
     */
    protected void centerImage(boolean horizontal, boolean vertical) {
        // Reloads bitmap from the current drawable. A drawable that is not a BitmapDrawable keeps
        // the last bitmap, and with no bitmap at all nothing moves.
        if (getDrawable() instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        }
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.set(matrix);
        // 根据图片的缩放比例，获取当前图片的宽度和高度
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Maps the bitmap bounds through the matrix to get the on-screen rect. For example, a 100
        // x 200 bitmap at scale 2 with offset (10, 20) maps to (10, 20, 210, 420).
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0, deltaY = 0;

        // An image shorter than the screen is centered. A taller one is only pulled so no gap
        // shows at the top or bottom. For example, height 1000 on a 2000 px screen with top 100
        // gives deltaY = 500 - 100 = 400.
        if (vertical) {
            // 屏幕高度
            int screenDisplayHeight = displayMetrics.heightPixels;
            // 判断图片高度是否小于屏幕高度
            if (height < screenDisplayHeight) {
                // 上下居中,(screenDisplayHeight - height) / 2) 表示离顶部的距离，  rect.top 表示本身偏离的距离，所以要将本身的偏移去除
                deltaY = (screenDisplayHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                // rect.top > 0,图片不会离顶部 ，而是按照正常出现在距离顶部的距离0
                deltaY = -rect.top;
            } else if (rect.bottom < screenDisplayHeight) {
                // The image is scrolled up past its end, so it moves down until its bottom meets
                // the screen edge. For example, bottom 1800 on a 2000 px screen gives 200.
                deltaY = screenDisplayHeight - rect.bottom;
            }
        }

        // Applies the same three rules horizontally against the screen width.
        if (horizontal) {
            // 屏幕宽度
            int screenDisplayWidth = displayMetrics.widthPixels;

            // 判断图片宽度是否小于屏幕宽度
            if (width < screenDisplayWidth) {
                // 左右居中
                deltaX = (screenDisplayWidth - width) / 2 - rect.left;

            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < screenDisplayWidth) {
                deltaX = screenDisplayWidth - rect.right;
            }
        }
        // postTranslate adds the shift after the existing transform, so the shift is in screen
        // pixels.
        matrix.postTranslate(deltaX, deltaY);
    }


    /**
     * Called from both constructors. It sets the MATRIX scale type, centers any initial bitmap and
     * installs the touch handler.
     */
    public void initView() {
        //获取手机屏幕分辨率
        displayMetrics = getContext().getResources().getDisplayMetrics();

        //获取控件的BitMap图片
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
        // The drawable set at inflation must be a BitmapDrawable or null, since any other type
        // fails the cast. Centering reads the bitmap again from the current drawable.
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
        }

        //设置矩阵缩放类型
        setScaleType(ScaleType.MATRIX);

        //设置图像显示
        setImageBitmap(bitmap);
        if (bitmap != null) {
            centerImage(true, true);
        }
        setImageMatrix(matrix);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 取出动作类型
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    //单（双）指触点按下
                    case MotionEvent.ACTION_DOWN:
                        // First finger down copies the matrix and records the start point, so each
                        // move translates by the total distance from this point.
                        savedMatrix.set(matrix);
                        //记录当前触点的位置（第一个手指）
                        startPoint.set(event.getX(), event.getY());
                        //进入拖动模式
                        mode = MODE_DRAG;
                        break;
                    //非主触点按下
                    case MotionEvent.ACTION_POINTER_DOWN:
                        //两指间距离，触点按下的时候，第一个触点相对于第二个触点的位置
                        oldDist = spacing(event);
                        //两指间距离大于十个像素的时候
                        if (spacing(event) > 10) {
                            // Reached only when the fingers are more than 10 px apart. Closer
                            // fingers stay in drag mode, which keeps a near-zero oldDist from
                            // being used as a divisor.
                            savedMatrix.set(matrix);//保存位置
                            calcMidPoint(midPoint, event);//中间点
                            mode = MODE_ZOOM;//变为缩放模式
                        }
                        break;
                    //非主触点松开
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting one of two fingers ends the gesture, so the remaining finger
                        // does not drag until a new first-finger down.
                        mode = MODE_NONE;
                        break;
                    //单（双）指触点移动
                    case MotionEvent.ACTION_MOVE:
                        //拖动
                        if (mode == MODE_DRAG) {
                            //点移动拖动
                            matrix.set(savedMatrix);
                            // The offset is measured from the down point. For example, down at
                            // (100, 100) and a move to (130, 90) gives (30, -10) on top of
                            // savedMatrix.
                            matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        }
                        //双指缩放
                        else if (mode == MODE_ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10) {
                                matrix.set(savedMatrix);
                                float scale = newDist / oldDist;
                                // Scales around the midpoint captured at second-finger down, not
                                // the current midpoint.
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                }
                // limitScale runs before the matrix is applied, so its clamping and centering
                // appear with this event.
                limitScale();//缩放倍数
                setImageMatrix(matrix);
                // Returns true for every touch event.
                return true;
            }
        });
    }


}
