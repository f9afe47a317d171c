/*
 * Holds typed references to the views of the accessory query layout, so callers never look them up
 * by id themselves. Either inflate overload builds the view tree from the layout and passes its
 * root to bind. bind finds each required child in a fixed order and builds the immutable holder,
 * or throws if any child is absent. getRoot returns the top LinearLayout, ready to be shown or
 * added to a parent.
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

public final class AccessoryListQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final EditText etAccessoryCode;

  @NonNull
  public final ImageView ivScanAccessoryCode;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RecyclerView rvQueryResult;

  private AccessoryListQueryBinding(@NonNull LinearLayout rootView, @NonNull Button btnQuery,
      @NonNull EditText etAccessoryCode, @NonNull ImageView ivScanAccessoryCode,
      @NonNull LinearLayout llResult, @NonNull RecyclerView rvQueryResult) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.etAccessoryCode = etAccessoryCode;
    this.ivScanAccessoryCode = ivScanAccessoryCode;
    this.llResult = llResult;
    this.rvQueryResult = rvQueryResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessoryListQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessoryListQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Passing false makes inflate return
    // the inflated root itself rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_accessory_list_query, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessoryListQueryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_query;
      Button btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.et_accessory_code;
      EditText etAccessoryCode = rootView.findViewById(id);
      if (etAccessoryCode == null) {
        break missingId;
      }

      id = R.id.iv_scan_accessory_code;
      ImageView ivScanAccessoryCode = rootView.findViewById(id);
      if (ivScanAccessoryCode == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.rv_query_result;
      RecyclerView rvQueryResult = rootView.findViewById(id);
      if (rvQueryResult == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a LinearLayout.
      return new AccessoryListQueryBinding((LinearLayout) rootView, btnQuery, etAccessoryCode,
          ivScanAccessoryCode, llResult, rvQueryResult);
    }
    // getResourceName turns the recorded id into its full package:type/name form for the message.
    // For example, an absent et_accessory_code stops the block after the second lookup with id
    // still set to R.id.et_accessory_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
