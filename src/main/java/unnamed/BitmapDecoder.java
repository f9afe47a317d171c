package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * A ResourceDecoder that takes the bitmap of an {@link ImageSource} and wraps it in a
 * {@link Resource} backed by the {@link BitmapPool}.
 */
public final class BitmapDecoder implements ResourceDecoder<ImageSource, Bitmap> {
  private final BitmapPool bitmapPool;

  public BitmapDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Resource<Bitmap> decode(
      @NonNull ImageSource source, int width, int height, @NonNull Options options) {
    // Width, height and options are ignored; the source's bitmap is wrapped at its own size.
    return BitmapResource.obtain(source.getBitmap(), bitmapPool);
  }

  @Override
  public boolean handles(@NonNull ImageSource source, @NonNull Options options) {
    // Every source is accepted, whatever the options.
    return true;
  }
}
