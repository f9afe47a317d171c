/*
 * Holds references to the twelve TextViews of the order detail layout, whose root is a
 * SmartRefreshLayout. Callers get an instance from inflate, or from bind when the view tree
 * already exists. bind looks up every text view in a fixed order and builds the holder only if all
 * twelve are found. Otherwise it throws a NullPointerException that names the first id it could
 * not find. The fields are final, so a holder always refers to the same views; only their contents
 * change.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView tvAppointTime;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvInstallAddress;

  @NonNull
  public final TextView tvOrderConnectMobile;

  @NonNull
  public final TextView tvOrderCustomerName;

  @NonNull
  public final TextView tvOrderInfoId;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvProductModel;

  @NonNull
  public final TextView tvProductVersion;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSaleType;

  private FragmentOrderDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView tvAppointTime, @NonNull TextView tvBuyTime, @NonNull TextView tvCreateTime,
      @NonNull TextView tvInstallAddress, @NonNull TextView tvOrderConnectMobile,
      @NonNull TextView tvOrderCustomerName, @NonNull TextView tvOrderInfoId,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvProductModel,
      @NonNull TextView tvProductVersion, @NonNull TextView tvRemark, @NonNull TextView tvSaleType) {
    this.rootView = rootView;
    this.tvAppointTime = tvAppointTime;
    this.tvBuyTime = tvBuyTime;
    this.tvCreateTime = tvCreateTime;
    this.tvInstallAddress = tvInstallAddress;
    this.tvOrderConnectMobile = tvOrderConnectMobile;
    this.tvOrderCustomerName = tvOrderCustomerName;
    this.tvOrderInfoId = tvOrderInfoId;
    this.tvOrderStatus = tvOrderStatus;
    this.tvProductModel = tvProductModel;
    this.tvProductVersion = tvProductVersion;
    this.tvRemark = tvRemark;
    this.tvSaleType = tvSaleType;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no parent-derived layout params until something adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the SmartRefreshLayout root instead of the parent; bind
    // depends on that.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_appoint_time;
      // findViewById searches the whole subtree below rootView, not only its direct children, so
      // the text views may sit at any depth in the layout.
      TextView tvAppointTime = rootView.findViewById(id);
      if (tvAppointTime == null) {
        break missingId;
      }

      id = R.id.tv_buy_time;
      TextView tvBuyTime = rootView.findViewById(id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_install_address;
      TextView tvInstallAddress = rootView.findViewById(id);
      if (tvInstallAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_connect_mobile;
      TextView tvOrderConnectMobile = rootView.findViewById(id);
      if (tvOrderConnectMobile == null) {
        break missingId;
      }

      id = R.id.tv_order_customer_name;
      TextView tvOrderCustomerName = rootView.findViewById(id);
      if (tvOrderCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_order_info_id;
      TextView tvOrderInfoId = rootView.findViewById(id);
      if (tvOrderInfoId == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_product_model;
      TextView tvProductModel = rootView.findViewById(id);
      if (tvProductModel == null) {
        break missingId;
      }

      id = R.id.tv_product_version;
      TextView tvProductVersion = rootView.findViewById(id);
      if (tvProductVersion == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // Because the lookups run in this order, when several ids are absent the message names only
      // the earliest. For example, if both tv_remark and tv_sale_type are missing, the block
      // breaks at tv_remark and the message names tv_remark.
      id = R.id.tv_sale_type;
      TextView tvSaleType = rootView.findViewById(id);
      if (tvSaleType == null) {
        break missingId;
      }

      // This cast is the point at which the SmartRefreshLayout root type is enforced.
      return new FragmentOrderDetailBinding((SmartRefreshLayout) rootView, tvAppointTime, tvBuyTime,
          tvCreateTime, tvInstallAddress, tvOrderConnectMobile, tvOrderCustomerName, tvOrderInfoId,
          tvOrderStatus, tvProductModel, tvProductVersion, tvRemark, tvSaleType);
    }
    // id still holds the value set just before the lookup that returned null, so the resource name
    // reported matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
