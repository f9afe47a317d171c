/*
 * Binds the fragment_supervise_search layout, rooted at a FrameLayout, to its buttons, a search
 * EditText, a FormLayout with three InputItemView fields, a RecyclerView with its
 * SmartRefreshLayout, and a nested empty-view binding. Both inflate overloads inflate the tree and
 * call bind. bind checks thirteen ids in a fixed order, stops at the first missing one, and
 * otherwise passes the views to the private constructor. The view under R.id.view_no_data is not
 * stored itself: bind hands it to EmptyViewBinding.bind and keeps the resulting binding, so that
 * included layout is reached through viewNoData.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSuperviseSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names differ from the ids: resetButton, searchButton and searchButton2 come from
   * btn_awos_reset, btn_awos_search and btn_awos_search2.
   */
  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Button searchButton2;

  /**
   * From R.id.et_awos_search; floatLayout and formLayout below come from fl_awos_float and
   * fl_awos_form.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout floatLayout;

  @NonNull
  public final FormLayout formLayout;

  /**
   * The three InputItemView fields come from iiv_awos_lxren, iiv_awos_xsdh and iiv_awos_yddh;
   * ydhInput is filled from the yddh id.
   */
  @NonNull
  public final InputItemView lxrenInput;

  @NonNull
  public final InputItemView xsdhInput;

  @NonNull
  public final InputItemView ydhInput;

  /**
   * From R.id.iv_awos_clear; listView and refreshLayout below come from rl_awos_list and
   * srl_awos_refresh.
   */
  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the binding built from the view under R.id.view_no_data, not that view itself.
   */
  @NonNull
  public final EmptyViewBinding viewNoData;

  /**
   * Parameters keep the id-derived names while the fields use shorter ones, so the assignments
   * below are the only link between an id and its field.
   */
  private FragmentSuperviseSearchBinding(@NonNull FrameLayout rootView, @NonNull Button btnAwosReset,
      @NonNull Button btnAwosSearch, @NonNull Button btnAwosSearch2, @NonNull EditText etAwosSearch,
      @NonNull FrameLayout flAwosFloat, @NonNull FormLayout flAwosForm, @NonNull InputItemView iivAwosLxren,
      @NonNull InputItemView iivAwosXsdh, @NonNull InputItemView iivAwosYddh, @NonNull ImageView ivAwosClear,
      @NonNull RecyclerView rlAwosList, @NonNull SmartRefreshLayout srlAwosRefresh,
      @NonNull EmptyViewBinding viewNoData) {
    this.rootView = rootView;
    this.resetButton = btnAwosReset;
    this.searchButton = btnAwosSearch;
    this.searchButton2 = btnAwosSearch2;
    this.searchInput = etAwosSearch;
    this.floatLayout = flAwosFloat;
    this.formLayout = flAwosForm;
    this.lxrenInput = iivAwosLxren;
    this.xsdhInput = iivAwosXsdh;
    this.ydhInput = iivAwosYddh;
    this.clearImage = ivAwosClear;
    this.listView = rlAwosList;
    this.refreshLayout = srlAwosRefresh;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies LayoutParams; addView then attaches it on
    // request, and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_supervise_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.btn_awos_reset;
      Button btnAwosReset = rootView.findViewById(id);
      if (btnAwosReset == null) {
        break missingId;
      }

      id = R.id.btn_awos_search;
      Button btnAwosSearch = rootView.findViewById(id);
      if (btnAwosSearch == null) {
        break missingId;
      }

      id = R.id.btn_awos_search2;
      Button btnAwosSearch2 = rootView.findViewById(id);
      if (btnAwosSearch2 == null) {
        break missingId;
      }

      id = R.id.et_awos_search;
      EditText etAwosSearch = rootView.findViewById(id);
      if (etAwosSearch == null) {
        break missingId;
      }

      id = R.id.fl_awos_float;
      FrameLayout flAwosFloat = rootView.findViewById(id);
      if (flAwosFloat == null) {
        break missingId;
      }

      id = R.id.fl_awos_form;
      FormLayout flAwosForm = rootView.findViewById(id);
      if (flAwosForm == null) {
        break missingId;
      }

      id = R.id.iiv_awos_lxren;
      InputItemView iivAwosLxren = rootView.findViewById(id);
      if (iivAwosLxren == null) {
        break missingId;
      }

      id = R.id.iiv_awos_xsdh;
      InputItemView iivAwosXsdh = rootView.findViewById(id);
      if (iivAwosXsdh == null) {
        break missingId;
      }

      id = R.id.iiv_awos_yddh;
      InputItemView iivAwosYddh = rootView.findViewById(id);
      if (iivAwosYddh == null) {
        break missingId;
      }

      id = R.id.iv_awos_clear;
      ImageView ivAwosClear = rootView.findViewById(id);
      if (ivAwosClear == null) {
        break missingId;
      }

      id = R.id.rl_awos_list;
      RecyclerView rlAwosList = rootView.findViewById(id);
      if (rlAwosList == null) {
        break missingId;
      }

      id = R.id.srl_awos_refresh;
      SmartRefreshLayout srlAwosRefresh = rootView.findViewById(id);
      if (srlAwosRefresh == null) {
        break missingId;
      }

      // This check covers only the view under view_no_data; what lies inside it is left to
      // EmptyViewBinding.bind, and any exception from that call propagates directly instead of
      // going through the missingId message below.
      id = R.id.view_no_data;
      View viewNoData = rootView.findViewById(id);
      if (viewNoData == null) {
        break missingId;
      }
      EmptyViewBinding binding_viewNoData = EmptyViewBinding.bind(viewNoData);

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentSuperviseSearchBinding((FrameLayout) rootView, btnAwosReset, btnAwosSearch,
          btnAwosSearch2, etAwosSearch, flAwosFloat, flAwosForm, iivAwosLxren, iivAwosXsdh,
          iivAwosYddh, ivAwosClear, rlAwosList, srlAwosRefresh, binding_viewNoData);
    }
    // Reports only the first missing id: if iv_awos_clear and rl_awos_list are both absent, only
    // iv_awos_clear is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
