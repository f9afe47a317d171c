/*
 * Holds typed references to the views of the dialog_base_search_select layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and pass it to bind, which looks up ten
 * child views by id in a fixed order and hands them to the private constructor. bind can also be
 * called directly on a tree inflated elsewhere. Every field is final and set once, so a binding
 * stays tied to the tree it was bound to.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogBaseSearchSelectBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as FrameLayout rather than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button batResetButton;

  @NonNull
  public final Button batSearchButton;

  @NonNull
  public final Button dbssCancelButton;

  @NonNull
  public final Button dbssSubmitButton;

  @NonNull
  public final AppCompatEditText etDbssSearch;

  /**
   * Typed as plain View, so the lookup under R.id.loading accepts any view class the layout puts
   * there.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView rlBatList;

  @NonNull
  public final SmartRefreshLayout srlBatRefresh;

  @NonNull
  public final TextView tvDbssSearch;

  @NonNull
  public final TextView tvDbssTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes in views it has already
   * null-checked.
   */
  private DialogBaseSearchSelectBinding(@NonNull FrameLayout rootView, @NonNull Button batResetButton,
      @NonNull Button batSearchButton, @NonNull Button dbssCancelButton, @NonNull Button dbssSubmitButton,
      @NonNull AppCompatEditText etDbssSearch, @NonNull View loading, @NonNull RecyclerView rlBatList,
      @NonNull SmartRefreshLayout srlBatRefresh, @NonNull TextView tvDbssSearch, @NonNull TextView tvDbssTitle) {
    this.rootView = rootView;
    this.batResetButton = batResetButton;
    this.batSearchButton = batSearchButton;
    this.dbssCancelButton = dbssCancelButton;
    this.dbssSubmitButton = dbssSubmitButton;
    this.etDbssSearch = etDbssSearch;
    this.loading = loading;
    this.rlBatList = rlBatList;
    this.srlBatRefresh = srlBatRefresh;
    this.tvDbssSearch = tvDbssSearch;
    this.tvDbssTitle = tvDbssTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseSearchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseSearchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies LayoutParams and
    // attaching is left to addView below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_base_search_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseSearchSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both btn_dbss_cancel and tv_dbss_title are
      // absent, the block breaks at btn_dbss_cancel, the third lookup, and only that name appears
      // in the message.
      id = R.id.btn_bat_reset;
      Button batResetButton = rootView.findViewById(id);
      if (batResetButton == null) {
        break missingId;
      }

      id = R.id.btn_bat_search;
      Button batSearchButton = rootView.findViewById(id);
      if (batSearchButton == null) {
        break missingId;
      }

      id = R.id.btn_dbss_cancel;
      Button dbssCancelButton = rootView.findViewById(id);
      if (dbssCancelButton == null) {
        break missingId;
      }

      id = R.id.btn_dbss_submit;
      Button dbssSubmitButton = rootView.findViewById(id);
      if (dbssSubmitButton == null) {
        break missingId;
      }

      id = R.id.et_dbss_search;
      AppCompatEditText etDbssSearch = rootView.findViewById(id);
      if (etDbssSearch == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_bat_list;
      RecyclerView rlBatList = rootView.findViewById(id);
      if (rlBatList == null) {
        break missingId;
      }

      id = R.id.srl_bat_refresh;
      SmartRefreshLayout srlBatRefresh = rootView.findViewById(id);
      if (srlBatRefresh == null) {
        break missingId;
      }

      id = R.id.tv_dbss_search;
      TextView tvDbssSearch = rootView.findViewById(id);
      if (tvDbssSearch == null) {
        break missingId;
      }

      id = R.id.tv_dbss_title;
      TextView tvDbssTitle = rootView.findViewById(id);
      if (tvDbssTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, for example when bind is given
      // a child view instead of the layout root.
      return new DialogBaseSearchSelectBinding((FrameLayout) rootView, batResetButton, batSearchButton,
          dbssCancelButton, dbssSubmitButton, etDbssSearch, loading, rlBatList, srlBatRefresh,
          tvDbssSearch, tvDbssTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // :id/btn_bat_reset after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
