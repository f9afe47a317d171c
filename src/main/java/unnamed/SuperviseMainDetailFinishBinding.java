/*
 * Binds a layout whose root is a LinearLayout holding one RecyclerView, giving callers typed
 * access to that list. Both inflate overloads build the tree and pass it to bind, which requires
 * the list to exist and throws naming its id when it does not.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;

public final class SuperviseMainDetailFinishBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  private SuperviseMainDetailFinishBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SuperviseMainDetailFinishBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SuperviseMainDetailFinishBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_supervise_main_detail_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SuperviseMainDetailFinishBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing one.
    int id;
    // With a single lookup, a break here always means rv_fsmdi_list was not found, and the message
    // ends with package:id/rv_fsmdi_list.
    missingId: {
      id = R.id.rv_fsmdi_list;
      RecyclerView recyclerView = rootView.findViewById(R.id.rv_fsmdi_list);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SuperviseMainDetailFinishBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
