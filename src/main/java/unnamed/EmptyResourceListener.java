package unnamed;

import com.bumptech.glide.load.DataSource;

public class EmptyResourceListener<R> implements ResourceListener<R> {

  static final EmptyResourceListener<?> INSTANCE = new EmptyResourceListener<>();
  private static final ResourceListenerFactory<?> FACTORY = new NoTransitionFactory<>();

  /**
   * Returns a shared empty resource listener instance that handles and returns no results.
   *
   * @param <R> the type of the resource the listener receives
   */
  @SuppressWarnings("unchecked")
  public static <R> ResourceListener<R> instance() {
    return (ResourceListener<R>) INSTANCE;
  }

  /**
   * Returns a shared {@link ResourceListenerFactory} instance that produces empty listeners.
   *
   * @param <R> The type of resource the transition build will receive.
   */
  @SuppressWarnings("unchecked")
  public static <R> ResourceListenerFactory<R> factory() {
    return (ResourceListenerFactory<R>) FACTORY;
  }

  @Override
  public boolean handleResult(Object resource, ResourceListener.Callback callback) {
    return false;
  }

  public static class NoTransitionFactory<R> implements ResourceListenerFactory<R> {

    @SuppressWarnings("unchecked")
    @Override
    public ResourceListener<R> build(DataSource dataSource, boolean isFirstResource) {
      return (ResourceListener<R>) INSTANCE;
    }
  }
}
