/*
 * Binds the fragment_repair_data_collect layout, whose root is a SmartRefreshLayout, to a
 * RecyclerView and two TextViews. inflate creates the view tree and hands it to bind. bind looks
 * up each child by ID in a fixed order and throws on the first one missing. getRoot returns the
 * refresh layout itself, so the fragment can return it as its view and also drive refresh on it.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRepairDataCollectBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView dataCollectText;

  @NonNull
  public final TextView dataCollectNumText;

  private FragmentRepairDataCollectBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView dataCollectText,
      @NonNull TextView dataCollectNumText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.dataCollectText = dataCollectText;
    this.dataCollectNumText = dataCollectNumText;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairDataCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairDataCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps one code path for both cases;
    // a null parent with attachToParent true would throw on addView.
    View root = inflater.inflate(R.layout.fragment_repair_data_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairDataCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so a break leaves id pointing at the view that
    // came back null: the list first, then the text, then the number text.
    missingId: {
      id = R.id.rv_repair_collect_data;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_order_data_collect;
      TextView dataCollectText = rootView.findViewById(id);
      if (dataCollectText == null) {
        break missingId;
      }

      id = R.id.tv_order_data_collect_num;
      TextView dataCollectNumText = rootView.findViewById(id);
      if (dataCollectNumText == null) {
        break missingId;
      }

      // Requires the root view passed to bind to be a SmartRefreshLayout; any other root fails
      // this cast.
      return new FragmentRepairDataCollectBinding((SmartRefreshLayout) rootView, recyclerView,
          dataCollectText, dataCollectNumText);
    }
    // Builds the error text from the resource name, for example a missing list shows its full
    // package:id/name entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
