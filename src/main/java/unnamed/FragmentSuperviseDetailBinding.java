package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_supervise_detail_basic.
 */
public final class FragmentSuperviseDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView completeTimeText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView customerAddressText;

  @NonNull
  public final TextView customerLxrText;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView customerPhoneText;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView machineText;

  @NonNull
  public final TextView pgguidText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView websiteCodeAzText;

  @NonNull
  public final TextView websiteCodeXsText;

  @NonNull
  public final TextView websiteNameAzText;

  @NonNull
  public final TextView websiteNameXsText;

  @NonNull
  public final TextView websitePhoneAzText;

  @NonNull
  public final TextView websitePhoneXsText;

  @NonNull
  public final TextView workerCodeAzText;

  @NonNull
  public final TextView workerNameAzText;

  @NonNull
  public final TextView workerPhoneAzText;

  private FragmentSuperviseDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.completeTimeText = rootView.findViewById(R.id.tv_sds_complete_time);
    this.createTimeText = rootView.findViewById(R.id.tv_sds_create_time);
    this.customerAddressText = rootView.findViewById(R.id.tv_sds_customer_address);
    this.customerLxrText = rootView.findViewById(R.id.tv_sds_customer_lxr);
    this.customerNameText = rootView.findViewById(R.id.tv_sds_customer_name);
    this.customerPhoneText = rootView.findViewById(R.id.tv_sds_customer_phone);
    this.orderIdText = rootView.findViewById(R.id.tv_sds_id);
    this.machineText = rootView.findViewById(R.id.tv_sds_machine);
    this.pgguidText = rootView.findViewById(R.id.tv_sds_pgguid);
    this.statusText = rootView.findViewById(R.id.tv_sds_status);
    this.websiteCodeAzText = rootView.findViewById(R.id.tv_sds_website_code_az);
    this.websiteCodeXsText = rootView.findViewById(R.id.tv_sds_website_code_xs);
    this.websiteNameAzText = rootView.findViewById(R.id.tv_sds_website_name_az);
    this.websiteNameXsText = rootView.findViewById(R.id.tv_sds_website_name_xs);
    this.websitePhoneAzText = rootView.findViewById(R.id.tv_sds_website_phone_az);
    this.websitePhoneXsText = rootView.findViewById(R.id.tv_sds_website_phone_xs);
    this.workerCodeAzText = rootView.findViewById(R.id.tv_sds_worker_code_az);
    this.workerNameAzText = rootView.findViewById(R.id.tv_sds_worker_name_az);
    this.workerPhoneAzText = rootView.findViewById(R.id.tv_sds_worker_phone_az);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_supervise_detail_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseDetailBinding bind(@NonNull View rootView) {
    return new FragmentSuperviseDetailBinding(rootView);
  }
}
