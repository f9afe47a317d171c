/*
 * Value key made of two required classes and an optional third, with equals and hashCode built
 * from them so it can serve as a map key. The setters overwrite the classes in place, so one
 * instance can be reused for lookups. A key changed while stored in a hash map would hash to a
 * different bucket.
 */
package unnamed;

public class MultiClassKey {
  private Class<?> first;
  private Class<?> second;
  private Class<?> third;

  /**
   * Leaves first and second null; equals and hashCode call methods on both, so set classes before
   * using the key.
   */
  public MultiClassKey() {}

  public MultiClassKey(
          @androidx.annotation.NonNull Class<?> first, @androidx.annotation.NonNull Class<?> second) {
    this.setClasses(first, second);
  }

  public MultiClassKey(
          @androidx.annotation.NonNull Class<?> first,
          @androidx.annotation.NonNull Class<?> second,
          @androidx.annotation.Nullable Class<?> third) {
    this.setAllClasses(first, second, third);
  }

  public void setClasses(
          @androidx.annotation.NonNull Class<?> first, @androidx.annotation.NonNull Class<?> second) {
    this.setAllClasses(first, second, null);
  }

  public void setAllClasses(
          @androidx.annotation.NonNull Class<?> first,
          @androidx.annotation.NonNull Class<?> second,
          @androidx.annotation.Nullable Class<?> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MultiClassKey that = (MultiClassKey) o;

    // Order matters: (A, B) equals (B, A) only when A and B are the same class.
    if (!first.equals(that.first)) {
      return false;
    }
    if (!second.equals(that.second)) {
      return false;
    }
    return BitmapUtils.bothNullOrEqual(this.third, that.third);
  }

  @Override
  public int hashCode() {
    // Computes 31 * (31 * h1 + h2) + h3, with h3 = 0 when third is null.
    int result =
            31 * (31 * first.hashCode() + second.hashCode())
                    + (this.third != null ? this.third.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // third is left out of the text.
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }
}
