/*
 * Shrinks an activity's root content view while the soft keyboard covers part of the window. A
 * global layout listener compares the visible display height with the last height it handled and
 * sets the view's layout height to match. install only needs to be called once, because the
 * listener keeps the instance alive.
 */
package com.jalmelio.gelivable.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {
	private int previousHeight;
	private View contentView;
	private FrameLayout.LayoutParams contentParams;

	private KeyboardResizer(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		contentView = content.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				adjustContentHeight();
			}
		});
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	public static void install(Activity activity) {
		new KeyboardResizer(activity);
	}

	private int getVisibleHeight() {
		Rect frame = new Rect();
		contentView.getWindowVisibleDisplayFrame(frame);
		return frame.bottom - frame.top;
	}

	private void adjustContentHeight() {
		int visibleHeight = getVisibleHeight();
		if (visibleHeight != previousHeight) {
			int fullHeight = contentView.getRootView().getHeight();
			int keyboardHeight = fullHeight - visibleHeight;
			// The keyboard counts as open once the hidden part exceeds a quarter of the root
			// height: with a 2000 px root, a visible 1200 px hides 800 > 500 and sets 1200, while
			// a visible 1900 px restores 2000.
			if (keyboardHeight > (fullHeight / 4)) {
				contentParams.height = fullHeight - keyboardHeight;
			} else {
				contentParams.height = fullHeight;
			}
			contentView.requestLayout();
			// Recording the height means the layout pass set off by requestLayout finds no change
			// and stops.
			previousHeight = visibleHeight;
		}
	}
}
