/*
 * Wraps the fragment_create_supervise_install layout: a ScrollView root holding a FormLayout.
 * inflate creates the view tree and passes it to bind. bind requires the FormLayout with id
 * fl_fcsi_form; when the lookup returns null it throws a NullPointerException carrying that id's
 * resource name.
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
import com.jalmelio.gelivable.view.form.FormLayout;

public final class FragmentCreateSuperviseInstallBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FormLayout formLayout;

  private FragmentCreateSuperviseInstallBinding(@NonNull ScrollView rootView,
      @NonNull FormLayout formLayout) {
    this.rootView = rootView;
    this.formLayout = formLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSuperviseInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateSuperviseInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the returned view is the ScrollView root and not the parent.
    View root = inflater.inflate(R.layout.fragment_create_supervise_install, parent, false);
    // Adding by hand afterwards gives the same attachment without changing what inflate returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSuperviseInstallBinding bind(@NonNull View rootView) {
    // Only one id is checked, so on failure it is always fl_fcsi_form.
    int id;
    missingId: {
      id = R.id.fl_fcsi_form;
      FormLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentCreateSuperviseInstallBinding((ScrollView) rootView, formLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
