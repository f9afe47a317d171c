/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping one RecyclerView. inflate creates the
 * layout and passes its root to bind. bind finds the list by ID and either builds the binding or
 * throws a NullPointerException naming the missing ID.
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

public final class QualityPeriodInsideIssueBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvRepairType;

  private QualityPeriodInsideIssueBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvRepairType) {
    this.rootView = rootView;
    this.rvRepairType = rvRepairType;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityPeriodInsideIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityPeriodInsideIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is activity_quality_period_inside_issue, and the list is found by
    // rv_repair_type_template, so neither name matches this class or its field.
    View root = inflater.inflate(R.layout.activity_quality_period_inside_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityPeriodInsideIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_repair_type_template;
      RecyclerView rvRepairType = (RecyclerView) rootView.findViewById(id);
      if (rvRepairType == null) {
        break missingId;
      }

      // The cast requires bind to receive a SmartRefreshLayout root; other root types throw
      // ClassCastException.
      return new QualityPeriodInsideIssueBinding((SmartRefreshLayout) rootView, rvRepairType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
