/*
 * Holds typed references to the views of a layout whose root is a SmartRefreshLayout containing
 * one RecyclerView. Both inflate methods pass the inflated view to bind. bind looks up the list by
 * id and either builds the holder or throws with the missing id's name.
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

public final class InstallInfoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvInstallInfo;

  private InstallInfoBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rvInstallInfo) {
    this.rootView = rootView;
    this.rvInstallInfo = rvInstallInfo;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated without attaching and then attached by hand. This way bind
    // receives the layout root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_install_order_data_collect, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallInfoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.rv_install_info;
      RecyclerView rvInstallInfo = (RecyclerView) rootView.findViewById(id);
      if (rvInstallInfo == null) {
        break missingId;
      }

      // The cast assumes the root is a SmartRefreshLayout; any other root type throws
      // ClassCastException.
      return new InstallInfoBinding((SmartRefreshLayout) rootView, rvInstallInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
