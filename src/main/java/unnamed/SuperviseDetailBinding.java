/*
 * Binds a detail layout rooted at a SmartRefreshLayout and exposes nineteen TextViews: times,
 * status, customer fields, machine, id, pgguid, website fields in Az and Xs variants, and worker
 * fields with the Az suffix only. Callers get an instance from either inflate overload or from
 * bind on a view that is already inflated, and every path ends in bind. bind checks the ids one
 * after another and stops at the first absent one, so the error names a single id even when
 * several are missing. The instance only holds the views and writes no text into them.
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

public final class SuperviseDetailBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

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
  public final TextView idText;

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

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * hierarchy.
   */
  private SuperviseDetailBinding(@NonNull SmartRefreshLayout rootView, @NonNull TextView completeTimeText,
      @NonNull TextView createTimeText, @NonNull TextView customerAddressText,
      @NonNull TextView customerLxrText, @NonNull TextView customerNameText,
      @NonNull TextView customerPhoneText, @NonNull TextView idText, @NonNull TextView machineText,
      @NonNull TextView pgguidText, @NonNull TextView statusText, @NonNull TextView websiteCodeAzText,
      @NonNull TextView websiteCodeXsText, @NonNull TextView websiteNameAzText,
      @NonNull TextView websiteNameXsText, @NonNull TextView websitePhoneAzText,
      @NonNull TextView websitePhoneXsText, @NonNull TextView workerCodeAzText,
      @NonNull TextView workerNameAzText, @NonNull TextView workerPhoneAzText) {
    this.rootView = rootView;
    this.completeTimeText = completeTimeText;
    this.createTimeText = createTimeText;
    this.customerAddressText = customerAddressText;
    this.customerLxrText = customerLxrText;
    this.customerNameText = customerNameText;
    this.customerPhoneText = customerPhoneText;
    this.idText = idText;
    this.machineText = machineText;
    this.pgguidText = pgguidText;
    this.statusText = statusText;
    this.websiteCodeAzText = websiteCodeAzText;
    this.websiteCodeXsText = websiteCodeXsText;
    this.websiteNameAzText = websiteNameAzText;
    this.websiteNameXsText = websiteNameXsText;
    this.websitePhoneAzText = websitePhoneAzText;
    this.websitePhoneXsText = websitePhoneXsText;
    this.workerCodeAzText = workerCodeAzText;
    this.workerNameAzText = workerNameAzText;
    this.workerPhoneAzText = workerPhoneAzText;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Narrows the View return type of ViewBinding to SmartRefreshLayout; the object is the one
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static SuperviseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperviseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind always receives the layout root; an
    // attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_supervise_detail_basic, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperviseDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides which id is reported.
      // For example, if both tv_sds_status and tv_sds_machine are missing, machine is reported
      // because it is checked first.
      id = R.id.tv_sds_complete_time;
      // findViewById searches rootView and all its descendants, so each TextView may sit at any
      // depth below the refresh layout.
      TextView completeTimeText = (TextView) rootView.findViewById(id);
      if (completeTimeText == null) {
        break missingId;
      }

      id = R.id.tv_sds_create_time;
      TextView createTimeText = (TextView) rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_sds_customer_address;
      TextView customerAddressText = (TextView) rootView.findViewById(id);
      if (customerAddressText == null) {
        break missingId;
      }

      id = R.id.tv_sds_customer_lxr;
      TextView customerLxrText = (TextView) rootView.findViewById(id);
      if (customerLxrText == null) {
        break missingId;
      }

      id = R.id.tv_sds_customer_name;
      TextView customerNameText = (TextView) rootView.findViewById(id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.tv_sds_customer_phone;
      TextView customerPhoneText = (TextView) rootView.findViewById(id);
      if (customerPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_sds_id;
      TextView idText = (TextView) rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_sds_machine;
      TextView machineText = (TextView) rootView.findViewById(id);
      if (machineText == null) {
        break missingId;
      }

      id = R.id.tv_sds_pgguid;
      TextView pgguidText = (TextView) rootView.findViewById(id);
      if (pgguidText == null) {
        break missingId;
      }

      id = R.id.tv_sds_status;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_sds_website_code_az;
      TextView websiteCodeAzText = (TextView) rootView.findViewById(id);
      if (websiteCodeAzText == null) {
        break missingId;
      }

      id = R.id.tv_sds_website_code_xs;
      TextView websiteCodeXsText = (TextView) rootView.findViewById(id);
      if (websiteCodeXsText == null) {
        break missingId;
      }

      id = R.id.tv_sds_website_name_az;
      TextView websiteNameAzText = (TextView) rootView.findViewById(id);
      if (websiteNameAzText == null) {
        break missingId;
      }

      id = R.id.tv_sds_website_name_xs;
      TextView websiteNameXsText = (TextView) rootView.findViewById(id);
      if (websiteNameXsText == null) {
        break missingId;
      }

      id = R.id.tv_sds_website_phone_az;
      TextView websitePhoneAzText = (TextView) rootView.findViewById(id);
      if (websitePhoneAzText == null) {
        break missingId;
      }

      id = R.id.tv_sds_website_phone_xs;
      TextView websitePhoneXsText = (TextView) rootView.findViewById(id);
      if (websitePhoneXsText == null) {
        break missingId;
      }

      id = R.id.tv_sds_worker_code_az;
      TextView workerCodeAzText = (TextView) rootView.findViewById(id);
      if (workerCodeAzText == null) {
        break missingId;
      }

      id = R.id.tv_sds_worker_name_az;
      TextView workerNameAzText = (TextView) rootView.findViewById(id);
      if (workerNameAzText == null) {
        break missingId;
      }

      id = R.id.tv_sds_worker_phone_az;
      TextView workerPhoneAzText = (TextView) rootView.findViewById(id);
      if (workerPhoneAzText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded. If the root is not a
      // SmartRefreshLayout, the cast throws ClassCastException.
      return new SuperviseDetailBinding((SmartRefreshLayout) rootView, completeTimeText, createTimeText,
          customerAddressText, customerLxrText, customerNameText, customerPhoneText, idText,
          machineText, pgguidText, statusText, websiteCodeAzText, websiteCodeXsText, websiteNameAzText,
          websiteNameXsText, websitePhoneAzText, websitePhoneXsText, workerCodeAzText, workerNameAzText,
          workerPhoneAzText);
    }
    // id still holds the value set just before the failed check. getResourceName turns it into a
    // package:type/entry name, and throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
