/*
 * Image view that clips its canvas to a rounded rectangle before the image is drawn.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
	
	/**
	 * Corner radius in pixels, used for both the x and y radius of every corner.
	 */
	private int radius = 5;// 设置圆角大小
	private Path clipPath;

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The path is built on the first draw and then kept, so it uses the width, height and
		// radius in effect at that moment.
		if(clipPath == null){
			clipPath = new Path();
			// The eight values give an x and y radius for each of the four corners, all equal
			// here.
			clipPath.addRoundRect(new RectF(0, 0, getWidth(),getHeight()), new float[]{radius,radius,radius,radius,radius, radius, radius, radius},Path.Direction.CW);
		}
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

}
