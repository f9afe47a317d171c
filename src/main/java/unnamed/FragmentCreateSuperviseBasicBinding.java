/*
 * Binds the one form view of the basic supervise-creation fragment layout, whose root is a
 * ScrollView, and throws if that form is absent.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;

/**
 * Instances come only from bind, and they hold a root plus a single FormLayout found beneath it.
 */
public final class FragmentCreateSuperviseBasicBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final FormLayout form;

  private FragmentCreateSuperviseBasicBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull FormLayout form) {
    this.rootView = rootView;
    this.form = form;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentCreateSuperviseBasicBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentCreateSuperviseBasicBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here regardless of the flag; parent only supplies layout parameters, and
    // attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_create_supervise_basic, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentCreateSuperviseBasicBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_fcsb_form;
      FormLayout form = rootView.findViewById(id);
      if (form == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; another root type fails here even
      // though the form was found.
      return new FragmentCreateSuperviseBasicBinding((ScrollView) rootView, form);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
