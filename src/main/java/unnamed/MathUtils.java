package unnamed;

/**
 * Number helpers for animations.
 */
public final class MathUtils {
  private MathUtils() {
  }

  /**
   * Maps value linearly from [fromLow, fromHigh] to [toLow, toHigh]; e.g. 0.5 in [0, 1] to
   * [200, 0] gives 100.
   */
  public static double mapValueFromRangeToRange(double value, double fromLow, double fromHigh,
      double toLow, double toHigh) {
    double fromRangeSize = fromHigh - fromLow;
    double toRangeSize = toHigh - toLow;
    double valueScale = (value - fromLow) / fromRangeSize;
    return toLow + (valueScale * toRangeSize);
  }
}
