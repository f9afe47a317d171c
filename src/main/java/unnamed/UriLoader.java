/*
 * A ModelLoader for http and https Uris. It rebuilds each Uri as a GlideUrl from its string form
 * and passes it to a GlideUrl loader. The factory gets that loader for InputStream data from the
 * MultiModelLoaderFactory.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 加载URI，Android系统URI类，加载器将URI装换为GlideUrls，并将它传递给容器中其他的ModelLoader来加载资源。
 *
 * @param <Data> The type of data that will be retrieved for the given {@link android.net.Uri}
 *               (InputStream, FileDescriptor, etc).
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  private static final Set<String> schemes = Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList("http", "https")));

  private final ModelLoader<GlideUrl, Data> delegate;

  public UriLoader(ModelLoader<GlideUrl, Data> concreteLoader) {
    this.delegate = concreteLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {

    // Width, height and options are passed to the delegate unchanged.
    GlideUrl url = new GlideUrl(uri.toString());
    return delegate.buildLoadData(url, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // The match is exact and case-sensitive, so "HTTP" is rejected. A Uri without a scheme returns
    // a null scheme, which the set does not contain, so it is rejected too.
    return schemes.contains(uri.getScheme());
  }

  /**
   * Factory for loading {@link InputStream}s from {@link android.net.Uri}s.
   */
  public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The delegate is resolved at build time.
      return new UriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
