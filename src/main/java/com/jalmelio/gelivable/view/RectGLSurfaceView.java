package com.jalmelio.gelivable.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Camera preview surface; the pages size it through its layout params and render into it.
 */
public class RectGLSurfaceView extends GLSurfaceView {
    public RectGLSurfaceView(Context context) {
        super(context);
    }

    public RectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
