package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * A class for pre-filling the {@link BitmapPool} according to size and weight, sharing out the
 * free space of the memory cache and the size of the bitmap pool.
 */
public final class PreFillRunner {
  private final MemoryCache memoryCache;
  private final BitmapPool bitmapPool;
  private final DecodeFormat decodeFormat;
  private final Handler handler = new Handler(Looper.getMainLooper());

  private PreFillTask currentTask;

  public PreFillRunner(MemoryCache memoryCache, BitmapPool bitmapPool, DecodeFormat decodeFormat) {
    this.memoryCache = memoryCache;
    this.bitmapPool = bitmapPool;
    this.decodeFormat = decodeFormat;
  }

  private static int getBitmapSize(PreFillRequest size) {
    return BitmapUtils.getBitmapByteSize(size.getWidth(), size.getHeight(), size.getConfig());
  }

  /**
   * Pre-fills the {@link BitmapPool} from a task posted to the main thread with bitmaps of the
   * given configurations, a single {@link PreFillRequest.PreFillRequestBuilder} per required
   * bitmap. Re-calling this method cancels the current pre-fill task first.
   */
  public void preFill(PreFillRequest.PreFillRequestBuilder...requests) {
    // Only the allocation from the latest call is left to run.
    if (currentTask != null) {
      currentTask.cancel();
    }

    PreFillRequest[] preFillRequests = new PreFillRequest[requests.length];
    for (int i = 0; i < requests.length; i++) {
      PreFillRequest.PreFillRequestBuilder builder = requests[i];
      // A builder without a config gets ARGB_8888 only for PREFER_ARGB_8888, otherwise RGB_565.
      if (builder.getConfig() == null) {
        builder.setConfig(decodeFormat == DecodeFormat.PREFER_ARGB_8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
      }
      preFillRequests[i] = builder.build();
    }
    PreFillAllocation allocation = computeAllocations(preFillRequests);
    currentTask = new PreFillTask(bitmapPool, memoryCache, allocation);
    // Filling runs later on the main thread, not within this call.
    handler.post(currentTask);
  }

  @androidx.annotation.c1
  PreFillAllocation computeAllocations(PreFillRequest... sizes) {
    // Space to fill is the cache's free room plus the whole pool size. Example: cache max 100 MB,
    // current 40 MB, pool 50 MB gives 110 MB.
    long availableSize = memoryCache.getMaxSize() - memoryCache.getCurrentSize() + bitmapPool.getMaxSize();
    int totalWeight = 0;
    for (PreFillRequest size : sizes) {
      totalWeight += size.getWeight();
    }

    // Each unit of weight gets an equal byte share. Example: 110 MB over a total weight of 4 gives
    // 27.5 MB per unit.
    float bytesPerWeight = availableSize / (float) totalWeight;

    Map<PreFillRequest, Integer> preFillRequestIntegerMap = new HashMap<>();
    for (PreFillRequest size : sizes) {
      float weight = size.getWeight() * bytesPerWeight;
      int bitmapSize = getBitmapSize(size);
      // The share is rounded, then integer division floors the count. Example: weight 2 gives 55
      // MB; at 20 MB per bitmap that is 2 bitmaps.
      int bitmapCount = Math.round(weight) / bitmapSize;
      preFillRequestIntegerMap.put(size, bitmapCount);
    }

    return new PreFillAllocation(preFillRequestIntegerMap);
  }
}
