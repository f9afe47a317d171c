/*
 * Attaches a Material BadgeDrawable to an anchor view. Below API 18 it draws the badge as the
 * container's foreground; otherwise it adds the badge to the anchor's ViewOverlay. attachBadge
 * sets the bounds through updateBadgeBounds before drawing, and detachBadge reverses whichever
 * path the flag chose.
 */
package com.jalmelio.gelivable.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.badge.BadgeDrawable;

public class BadgeHelper {
	/**
	 * Fixed once when the class loads, so attaching and detaching always take the same path.
	 */
	public static final boolean useForeground = Build.VERSION.SDK_INT < 18;

	private BadgeHelper() {

	}

	public static void attachBadge(@NonNull BadgeDrawable badgeDrawable,
								   @NonNull View anchorView,
								   @NonNull FrameLayout container) {
		updateBadgeBounds(badgeDrawable, anchorView, container);

		if (useForeground) {
			container.setForeground(badgeDrawable);
		} else {
			anchorView.getOverlay().add(badgeDrawable);
		}
	}

	/**
	 * w and h are half-widths; centre (10,10) with w=3 and h=2 gives (7,8,13,12).
	 */
	public static void setRectAround(
			@NonNull Rect rect, float cX, float cY, float w, float h) {
		rect.set(
				(int) (cX - w),
				(int) (cY - h),
				(int) (cX + w),
				(int) (cY + h));
	}

	public static void detachBadge(@Nullable BadgeDrawable badgeDrawable,
								   @NonNull View anchorView,
								   @NonNull FrameLayout container) {
		if (badgeDrawable == null) {
			return;
		}

		if (useForeground) {
			// Clears the whole foreground of the container, not only the badge.
			container.setForeground(null);
		} else {
			anchorView.getOverlay().remove(badgeDrawable);
		}
	}

	public static void updateBadgeBounds(@NonNull BadgeDrawable badge,
										 @NonNull View anchorView,
										 @NonNull FrameLayout container) {
		Rect rect = new Rect();
		// The starting bounds come from the view that will draw the badge, then
		// updateBadgeCoordinates positions the badge relative to the anchor.
		View target = useForeground ? container : anchorView;
		target.getDrawingRect(rect);
		badge.setBounds(rect);
		badge.updateBadgeCoordinates(anchorView, container);
	}
}
