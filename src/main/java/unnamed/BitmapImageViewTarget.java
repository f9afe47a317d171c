package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A default {@link ImageViewTarget2} subclass used to display {@link Bitmap}s in
 * {@link android.widget.ImageView}s.
 */
public class BitmapImageViewTarget extends ImageViewTarget2<Bitmap> {
  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Passes waitForLayout straight to the superclass.
   */
  @Deprecated
  public BitmapImageViewTarget(ImageView view, boolean waitForLayout) {
    super(view, waitForLayout);
  }

  @Override
  protected Drawable toDrawable(Bitmap resource) {
    // The view's Resources give the drawable the display density used when it is drawn.
    return new BitmapDrawable(view.getResources(), resource);
  }
}
