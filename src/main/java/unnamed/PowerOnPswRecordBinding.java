/*
 * Binds the activity_power_on_psw_record layout, whose root is a SmartRefreshLayout, so the root
 * itself is the refresh container. Its fields cover a query button, three EditTexts, a scan
 * ImageView, two LinearLayouts and a RecyclerView. inflate delegates to bind, which checks eight
 * ids in order, reports the first missing one, and otherwise builds the binding through the
 * private constructor.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PowerOnPswRecordBinding implements ViewBinding {
  /**
   * Root typed as SmartRefreshLayout; getRoot returns it with that type, so callers can work with
   * the refresh layout without a cast.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivScanCode;

  /**
   * llQueryRecordFail and llRecordResult are both LinearLayouts, from ll_query_record_fail and
   * ll_record_result.
   */
  @NonNull
  public final LinearLayout llQueryRecordFail;

  @NonNull
  public final LinearLayout llRecordResult;

  @NonNull
  public final RecyclerView rvQueryResult;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private PowerOnPswRecordBinding(@NonNull SmartRefreshLayout rootView, @NonNull Button btnQuery,
      @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull EditText etName,
      @NonNull ImageView ivScanCode, @NonNull LinearLayout llQueryRecordFail,
      @NonNull LinearLayout llRecordResult, @NonNull RecyclerView rvQueryResult) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etName = etName;
    this.ivScanCode = ivScanCode;
    this.llQueryRecordFail = llQueryRecordFail;
    this.llRecordResult = llRecordResult;
    this.rvQueryResult = rvQueryResult;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerOnPswRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerOnPswRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name does not follow the class name, so changes to the views belong in
    // activity_power_on_psw_record. Inflation is unattached so parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_power_on_psw_record, parent, false);
    // Requires a non-null parent; with attachToParent true and parent null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerOnPswRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // With et_mobile and rv_query_result both absent, the block breaks at et_mobile, the third
      // lookup, and only that id is reported.
      id = R.id.btn_query;
      Button btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_scan_code;
      ImageView ivScanCode = rootView.findViewById(id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.ll_query_record_fail;
      LinearLayout llQueryRecordFail = rootView.findViewById(id);
      if (llQueryRecordFail == null) {
        break missingId;
      }

      id = R.id.ll_record_result;
      LinearLayout llRecordResult = rootView.findViewById(id);
      if (llRecordResult == null) {
        break missingId;
      }

      id = R.id.rv_query_result;
      RecyclerView rvQueryResult = rootView.findViewById(id);
      if (rvQueryResult == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a SmartRefreshLayout.
      return new PowerOnPswRecordBinding((SmartRefreshLayout) rootView, btnQuery, etCode, etMobile,
          etName, ivScanCode, llQueryRecordFail, llRecordResult, rvQueryResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
