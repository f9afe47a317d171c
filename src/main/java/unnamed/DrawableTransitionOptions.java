/*
 * Glide transition options for Drawable resources, centred on cross-fades. Each static with...
 * factory creates a new instance and calls the matching instance method. The crossFade overloads
 * funnel through CrossFadeFactory.Builder to a CrossFadeFactory, which is finally handed to the
 * inherited transition method, whose return value lets calls be chained.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTransitionOptions
    extends com.bumptech.glide.TransitionOptions<DrawableTransitionOptions, Drawable> {

  @androidx.annotation.NonNull
  public static DrawableTransitionOptions withTransition(
      @androidx.annotation.NonNull DrawableTransition<Drawable> transitionFactory) {
    return new DrawableTransitionOptions().transition(transitionFactory);
  }

  @androidx.annotation.NonNull
  public static DrawableTransitionOptions withCrossFade() {
    return new DrawableTransitionOptions().crossFade();
  }

  @androidx.annotation.NonNull
  public static DrawableTransitionOptions withCrossFade(int duration) {
    return new DrawableTransitionOptions().crossFade(duration);
  }

  @androidx.annotation.NonNull
  public static DrawableTransitionOptions withCrossFade(
      @androidx.annotation.NonNull CrossFadeFactory.Builder builder) {
    return new DrawableTransitionOptions().crossFade(builder);
  }

  @androidx.annotation.NonNull
  public static DrawableTransitionOptions withCrossFade(
      @androidx.annotation.NonNull CrossFadeFactory factory) {
    return new DrawableTransitionOptions().crossFade(factory);
  }

  @androidx.annotation.NonNull
  public DrawableTransitionOptions crossFade() {
    // With no duration given, the Builder's own default duration applies.
    return crossFade(new CrossFadeFactory.Builder());
  }

  @androidx.annotation.NonNull
  public DrawableTransitionOptions crossFade(int duration) {
    return crossFade(new CrossFadeFactory.Builder(duration));
  }

  @androidx.annotation.NonNull
  public DrawableTransitionOptions crossFade(
      @androidx.annotation.NonNull CrossFadeFactory.Builder builder) {
    return crossFade(builder.build());
  }

  @androidx.annotation.NonNull
  public DrawableTransitionOptions crossFade(
      @androidx.annotation.NonNull CrossFadeFactory factory) {
    // Every other crossFade overload ends here; this is the only one that calls transition.
    return transition(factory);
  }
}
