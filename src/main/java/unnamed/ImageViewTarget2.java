/*
 * Glide ImageView target that turns the loaded resource into a Drawable through the subclass's
 * toDrawable, and when the view has fixed positive layout dimensions wraps it to report that size
 * before setting it on the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class ImageViewTarget2<T> extends ImageViewTarget<T> {
  public ImageViewTarget2(ImageView view) {
    super(view);
  }

  @Deprecated
  public ImageViewTarget2(ImageView view, boolean waitForLayout) {
    super(view, waitForLayout);
  }

  protected abstract Drawable toDrawable(T resource);

  @Override
  protected void setResource(@androidx.annotation.Nullable T resource) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    final Drawable drawable = toDrawable(resource);
    final Drawable finalDrawable;
    // No layout params, or sizes such as MATCH_PARENT (-1) and WRAP_CONTENT (-2), skip the
    // wrapping.
    if (layoutParams != null
            && layoutParams.width > 0
            && layoutParams.height > 0) {
      finalDrawable = new FixedSizeDrawable(drawable, layoutParams.width, layoutParams.height);
    } else {
      finalDrawable = drawable;
    }
    view.setImageDrawable(finalDrawable);
  }
}
