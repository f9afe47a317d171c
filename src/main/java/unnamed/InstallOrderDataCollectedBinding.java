package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.l0;
import androidx.annotation.n0;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The root must be a SmartRefreshLayout that contains a RecyclerView under rv_install_collected.
 * Otherwise bind throws immediately rather than failing later at use.
 */
public final class InstallOrderDataCollectedBinding implements ViewBinding {
  @l0
  private final SmartRefreshLayout rootView;

  @l0
  public final RecyclerView recyclerView;

  private InstallOrderDataCollectedBinding(@l0 SmartRefreshLayout rootView,
      @l0 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @l0
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @l0
  public static InstallOrderDataCollectedBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static InstallOrderDataCollectedBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while the parent still supplies layout
    // params. Attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_install_order_data_collected, parent, false);
    // The parent may be null, so attachToParent true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static InstallOrderDataCollectedBinding bind(@l0 View rootView) {
    int id;
    missingId: {
      id = R.id.rv_install_collected;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any other class fails this cast with a ClassCastException.
      return new InstallOrderDataCollectedBinding((SmartRefreshLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
