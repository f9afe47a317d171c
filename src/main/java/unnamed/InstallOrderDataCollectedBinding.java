/*
 * Binds the activity_install_order_data_collected layout, whose root is a SmartRefreshLayout
 * holding one required RecyclerView. inflate produces the root and hands it to bind, which either
 * returns the binding or throws naming the missing ID.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class InstallOrderDataCollectedBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private InstallOrderDataCollectedBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallOrderDataCollectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallOrderDataCollectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; attaching to it happens below when
    // attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_install_order_data_collected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallOrderDataCollectedBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the message below can name it; with a single lookup it can
    // only be rv_install_collected.
    int id;
    missingId: {
      id = R.id.rv_install_collected;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SmartRefreshLayout; getRoot returns it with that
      // type.
      return new InstallOrderDataCollectedBinding((SmartRefreshLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
