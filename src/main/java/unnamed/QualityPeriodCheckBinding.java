/*
 * Binds the quality period check layout, inflated from activity_quality_period_check and rooted in
 * a SmartRefreshLayout, to typed view references. bind looks up twenty-three required children:
 * three buttons, one EditText, eight LinearLayouts and eleven TextViews. It passes them, with the
 * root, to the private constructor only when every lookup succeeds. The first id that resolves to
 * no view ends bind with a NullPointerException naming it, so callers get either a complete
 * binding or none. inflate builds the tree and delegates to bind, and getRoot returns the root
 * typed as SmartRefreshLayout.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QualityPeriodCheckBinding implements ViewBinding {
  /**
   * bind casts the view it receives to SmartRefreshLayout, so this binding cannot wrap a layout
   * with another root type.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Each public field below is bound to the snake_case id made of the same words, e.g.
   * btnQualityOutsideCollect to btn_quality_outside_collect, and the fields follow the
   * alphabetical order of those ids.
   */
  @NonNull
  public final Button btnQualityOutsideCollect;

  @NonNull
  public final Button btnQualityOutsideRepair;

  @NonNull
  public final Button btnQualityQuery;

  /**
   * The only EditText in the binding; the eleven text views further down are plain TextViews.
   */
  @NonNull
  public final EditText etMachineCode;

  /**
   * The eight LinearLayouts, llInstallIssue through llScanResult, are required like every other
   * field, so a layout variant that lacks any of them cannot be bound.
   */
  @NonNull
  public final LinearLayout llInstallIssue;

  @NonNull
  public final LinearLayout llNonWarrantyInfo;

  @NonNull
  public final LinearLayout llQualityExtensionInfo;

  @NonNull
  public final LinearLayout llQualityInsideInstallIssue;

  @NonNull
  public final LinearLayout llQualityInsideIssue;

  @NonNull
  public final LinearLayout llQualityIssue;

  @NonNull
  public final LinearLayout llQualityPeriodInside;

  @NonNull
  public final LinearLayout llScanResult;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvInstallDepartmentName;

  @NonNull
  public final TextView tvInstallDepartmentNo;

  @NonNull
  public final TextView tvInstallLocation;

  @NonNull
  public final TextView tvInstallTime;

  @NonNull
  public final TextView tvQualityExtensionInfo;

  @NonNull
  public final TextView tvQualityPeriodDeadline;

  @NonNull
  public final TextView tvScanAgain;

  @NonNull
  public final TextView tvScanResult;

  @NonNull
  public final TextView tvStatus;

  /**
   * Takes the root plus all twenty-three children in field order; it is private, so bind's null
   * checks always come first.
   */
  private QualityPeriodCheckBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Button btnQualityOutsideCollect, @NonNull Button btnQualityOutsideRepair,
      @NonNull Button btnQualityQuery, @NonNull EditText etMachineCode,
      @NonNull LinearLayout llInstallIssue, @NonNull LinearLayout llNonWarrantyInfo,
      @NonNull LinearLayout llQualityExtensionInfo,
      @NonNull LinearLayout llQualityInsideInstallIssue,
      @NonNull LinearLayout llQualityInsideIssue, @NonNull LinearLayout llQualityIssue,
      @NonNull LinearLayout llQualityPeriodInside, @NonNull LinearLayout llScanResult,
      @NonNull TextView tvBuyTime, @NonNull TextView tvGoodName,
      @NonNull TextView tvInstallDepartmentName, @NonNull TextView tvInstallDepartmentNo,
      @NonNull TextView tvInstallLocation, @NonNull TextView tvInstallTime,
      @NonNull TextView tvQualityExtensionInfo, @NonNull TextView tvQualityPeriodDeadline,
      @NonNull TextView tvScanAgain, @NonNull TextView tvScanResult, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnQualityOutsideCollect = btnQualityOutsideCollect;
    this.btnQualityOutsideRepair = btnQualityOutsideRepair;
    this.btnQualityQuery = btnQualityQuery;
    this.etMachineCode = etMachineCode;
    this.llInstallIssue = llInstallIssue;
    this.llNonWarrantyInfo = llNonWarrantyInfo;
    this.llQualityExtensionInfo = llQualityExtensionInfo;
    this.llQualityInsideInstallIssue = llQualityInsideInstallIssue;
    this.llQualityInsideIssue = llQualityInsideIssue;
    this.llQualityIssue = llQualityIssue;
    this.llQualityPeriodInside = llQualityPeriodInside;
    this.llScanResult = llScanResult;
    this.tvBuyTime = tvBuyTime;
    this.tvGoodName = tvGoodName;
    this.tvInstallDepartmentName = tvInstallDepartmentName;
    this.tvInstallDepartmentNo = tvInstallDepartmentNo;
    this.tvInstallLocation = tvInstallLocation;
    this.tvInstallTime = tvInstallTime;
    this.tvQualityExtensionInfo = tvQualityExtensionInfo;
    this.tvQualityPeriodDeadline = tvQualityPeriodDeadline;
    this.tvScanAgain = tvScanAgain;
    this.tvScanResult = tvScanResult;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Covariant return: callers get the SmartRefreshLayout without casting, while ViewBinding
    // users still see a View.
    return rootView;
  }

  @NonNull
  public static QualityPeriodCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityPeriodCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_quality_period_check, not a name derived from this class.
    // Passing parent lets the inflater create layout params from it, and attaching separately
    // keeps the returned view equal to this layout's root, which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_quality_period_check, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityPeriodCheckBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The block runs the twenty-three lookups in field order. The return inside it is reached only
    // when no lookup broke out, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btn_quality_outside_collect;
      // findViewById searches the root and every descendant, so a required view can be nested at
      // any depth, including inside one of the LinearLayouts bound below.
      Button btnQualityOutsideCollect = rootView.findViewById(id);
      if (btnQualityOutsideCollect == null) {
        break missingId;
      }

      id = R.id.btn_quality_outside_repair;
      Button btnQualityOutsideRepair = rootView.findViewById(id);
      if (btnQualityOutsideRepair == null) {
        break missingId;
      }

      id = R.id.btn_quality_query;
      Button btnQualityQuery = rootView.findViewById(id);
      if (btnQualityQuery == null) {
        break missingId;
      }

      id = R.id.et_machine_code;
      // If two views share an id, findViewById returns the first it meets, so ids in the layout
      // must stay unique for each field to get the intended view.
      EditText etMachineCode = rootView.findViewById(id);
      if (etMachineCode == null) {
        break missingId;
      }

      id = R.id.ll_install_issue;
      LinearLayout llInstallIssue = rootView.findViewById(id);
      if (llInstallIssue == null) {
        break missingId;
      }

      id = R.id.ll_non_warranty_info;
      LinearLayout llNonWarrantyInfo = rootView.findViewById(id);
      if (llNonWarrantyInfo == null) {
        break missingId;
      }

      id = R.id.ll_quality_extension_info;
      LinearLayout llQualityExtensionInfo = rootView.findViewById(id);
      if (llQualityExtensionInfo == null) {
        break missingId;
      }

      id = R.id.ll_quality_inside_install_issue;
      LinearLayout llQualityInsideInstallIssue = rootView.findViewById(id);
      if (llQualityInsideInstallIssue == null) {
        break missingId;
      }

      id = R.id.ll_quality_inside_issue;
      LinearLayout llQualityInsideIssue = rootView.findViewById(id);
      if (llQualityInsideIssue == null) {
        break missingId;
      }

      id = R.id.ll_quality_issue;
      LinearLayout llQualityIssue = rootView.findViewById(id);
      if (llQualityIssue == null) {
        break missingId;
      }

      id = R.id.ll_quality_period_inside;
      LinearLayout llQualityPeriodInside = rootView.findViewById(id);
      if (llQualityPeriodInside == null) {
        break missingId;
      }

      id = R.id.ll_scan_result;
      LinearLayout llScanResult = rootView.findViewById(id);
      if (llScanResult == null) {
        break missingId;
      }

      id = R.id.tv_buy_time;
      TextView tvBuyTime = rootView.findViewById(id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = rootView.findViewById(id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_install_department_name;
      TextView tvInstallDepartmentName = rootView.findViewById(id);
      if (tvInstallDepartmentName == null) {
        break missingId;
      }

      id = R.id.tv_install_department_no;
      TextView tvInstallDepartmentNo = rootView.findViewById(id);
      if (tvInstallDepartmentNo == null) {
        break missingId;
      }

      id = R.id.tv_install_location;
      TextView tvInstallLocation = rootView.findViewById(id);
      if (tvInstallLocation == null) {
        break missingId;
      }

      id = R.id.tv_install_time;
      TextView tvInstallTime = rootView.findViewById(id);
      if (tvInstallTime == null) {
        break missingId;
      }

      id = R.id.tv_quality_extension_info;
      TextView tvQualityExtensionInfo = rootView.findViewById(id);
      if (tvQualityExtensionInfo == null) {
        break missingId;
      }

      id = R.id.tv_quality_period_deadline;
      TextView tvQualityPeriodDeadline = rootView.findViewById(id);
      if (tvQualityPeriodDeadline == null) {
        break missingId;
      }

      id = R.id.tv_scan_again;
      TextView tvScanAgain = rootView.findViewById(id);
      if (tvScanAgain == null) {
        break missingId;
      }

      id = R.id.tv_scan_result;
      TextView tvScanResult = rootView.findViewById(id);
      if (tvScanResult == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Casts the root to SmartRefreshLayout; a layout with a different root type throws
      // ClassCastException here, after all children were found.
      return new QualityPeriodCheckBinding((SmartRefreshLayout) rootView, btnQualityOutsideCollect,
          btnQualityOutsideRepair, btnQualityQuery, etMachineCode, llInstallIssue,
          llNonWarrantyInfo, llQualityExtensionInfo, llQualityInsideInstallIssue,
          llQualityInsideIssue, llQualityIssue, llQualityPeriodInside, llScanResult, tvBuyTime,
          tvGoodName, tvInstallDepartmentName, tvInstallDepartmentNo, tvInstallLocation,
          tvInstallTime, tvQualityExtensionInfo, tvQualityPeriodDeadline, tvScanAgain, tvScanResult,
          tvStatus);
    }
    // id holds the failed lookup's id, because each assignment comes before its lookup. A layout
    // lacking only tv_status reports tv_status. One that also lacks btn_quality_query reports
    // btn_quality_query, because that id is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, in package:type/name form,
    // which points to the missing view in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
