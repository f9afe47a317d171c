package unnamed;
import com.bumptech.glide.annotation.GlideModule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * A base module that applies no options by default and is enabled unless a subclass says
 * otherwise in {@link #isEnabled()}.
 */
public abstract class AbstractGlideModule extends BaseModule implements GlideModule {
  /**
   * Returns true if this module is enabled, false otherwise.
   * <p>The default implementation returns true.</p>
   */
  public boolean isEnabled() {
    return true;
  }

  /**
   * Leaves the builder untouched; subclasses override this only to change options.
   */
  @Override
  public void applyOptions(@NonNull Context context,
      @NonNull GlideBuilder builder) {
    // Default empty impl.
  }
}
