/*
 * Wraps the fragment_supervise_main_detail_sale layout. It exposes only its ScrollView root and no
 * child views, so bind does no lookups. inflate creates the tree and hands it to bind, as the
 * other bindings do.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

import java.util.Objects;

public final class FragmentSuperviseMainDetailSaleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentSuperviseMainDetailSaleBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseMainDetailSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseMainDetailSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, the ScrollView that bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_supervise_main_detail_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseMainDetailSaleBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only thing rejected; the message is just
    // rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the view is not a ScrollView.
    return new FragmentSuperviseMainDetailSaleBinding((ScrollView) rootView);
  }
}
