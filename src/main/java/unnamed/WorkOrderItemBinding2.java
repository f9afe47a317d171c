/*
 * Binds a list item layout to twenty-one typed child views: six Buttons, one LinearLayout and
 * fourteen TextViews. Both inflate overloads build the tree from one layout resource and pass it
 * to bind, which looks up every child by id in a fixed order and returns an instance only if each
 * was found. The first absent view stops the lookups and raises a NullPointerException naming its
 * resource, so a partly bound item is never returned. The root must be a LinearLayout.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.gelivable.R;

/**
 * The private constructor is reachable only from bind, so every public field is a view found under
 * the root and none is null.
 */
public final class WorkOrderItemBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button dialButton;

  @androidx.annotation.NonNull
  public final Button makeAppointButton;

  @androidx.annotation.NonNull
  public final Button navigationButton;

  @androidx.annotation.NonNull
  public final Button opButton;

  @androidx.annotation.NonNull
  public final LinearLayout appointLayout;

  @androidx.annotation.NonNull
  public final Button appointCancelButton;

  @androidx.annotation.NonNull
  public final TextView appointEndTime;

  @androidx.annotation.NonNull
  public final TextView appointStartTime;

  @androidx.annotation.NonNull
  public final Button appointSubmitButton;

  @androidx.annotation.NonNull
  public final TextView appointTime;

  @androidx.annotation.NonNull
  public final TextView dot;

  @androidx.annotation.NonNull
  public final TextView orderAddress;

  @androidx.annotation.NonNull
  public final TextView appointmentTime;

  @androidx.annotation.NonNull
  public final TextView assignInfo;

  @androidx.annotation.NonNull
  public final TextView createTime;

  @androidx.annotation.NonNull
  public final TextView stageTag;

  @androidx.annotation.NonNull
  public final TextView orderType;

  @androidx.annotation.NonNull
  public final TextView typeTag;

  @androidx.annotation.NonNull
  public final TextView userMobile;

  @androidx.annotation.NonNull
  public final TextView userName;

  @androidx.annotation.NonNull
  public final TextView remark;

  /**
   * The parameter order must match the argument order in bind; several neighbours share a type, so
   * a swap would still compile and bind the wrong views.
   */
  private WorkOrderItemBinding2(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button dialButton, @androidx.annotation.NonNull Button makeAppointButton,
      @androidx.annotation.NonNull Button navigationButton, @androidx.annotation.NonNull Button opButton,
      @androidx.annotation.NonNull LinearLayout appointLayout,
      @androidx.annotation.NonNull Button appointCancelButton, @androidx.annotation.NonNull TextView appointEndTime,
      @androidx.annotation.NonNull TextView appointStartTime,
      @androidx.annotation.NonNull Button appointSubmitButton, @androidx.annotation.NonNull TextView appointTime,
      @androidx.annotation.NonNull TextView dot, @androidx.annotation.NonNull TextView orderAddress,
      @androidx.annotation.NonNull TextView appointmentTime, @androidx.annotation.NonNull TextView assignInfo,
      @androidx.annotation.NonNull TextView createTime, @androidx.annotation.NonNull TextView stageTag,
      @androidx.annotation.NonNull TextView orderType, @androidx.annotation.NonNull TextView typeTag,
      @androidx.annotation.NonNull TextView userMobile, @androidx.annotation.NonNull TextView userName,
      @androidx.annotation.NonNull TextView remark) {
    this.rootView = rootView;
    this.dialButton = dialButton;
    this.makeAppointButton = makeAppointButton;
    this.navigationButton = navigationButton;
    this.opButton = opButton;
    this.appointLayout = appointLayout;
    this.appointCancelButton = appointCancelButton;
    this.appointEndTime = appointEndTime;
    this.appointStartTime = appointStartTime;
    this.appointSubmitButton = appointSubmitButton;
    this.appointTime = appointTime;
    this.dot = dot;
    this.orderAddress = orderAddress;
    this.appointmentTime = appointmentTime;
    this.assignInfo = assignInfo;
    this.createTime = createTime;
    this.stageTag = stageTag;
    this.orderType = orderType;
    this.typeTag = typeTag;
    this.userMobile = userMobile;
    this.userName = userName;
    this.remark = remark;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WorkOrderItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WorkOrderItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params, and the inflated
    // item root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.rv_work_order_item, parent, false);
    if (attachToParent) {
      // Attached only on request; a true attachToParent with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WorkOrderItemBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing one.
    int id;
    // Each step sets id, looks up one view and breaks on null; a break skips the return below and
    // lands at the error code, so the id assignment must always precede its own lookup.
    missingId: {
      // Lookups run top to bottom, so when several views are missing only the first in this order
      // is reported; fixing it may reveal the next.
      id = R.id.btn_order_dial;
      Button dialButton = rootView.findViewById(R.id.btn_order_dial);
      if (dialButton == null) {
        break missingId;
      }

      id = R.id.btn_order_make_appoint;
      Button makeAppointButton = rootView.findViewById(R.id.btn_order_make_appoint);
      if (makeAppointButton == null) {
        break missingId;
      }

      id = R.id.btn_order_navigation;
      Button navigationButton = rootView.findViewById(R.id.btn_order_navigation);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.btn_order_op;
      Button opButton = rootView.findViewById(R.id.btn_order_op);
      if (opButton == null) {
        break missingId;
      }

      // The appointment container is required like the other children; if it is absent, binding
      // fails rather than leaving the field null.
      id = R.id.ll_appoint;
      LinearLayout appointLayout = rootView.findViewById(R.id.ll_appoint);
      if (appointLayout == null) {
        break missingId;
      }

      id = R.id.tv_appoint_cancel;
      // findViewById infers its result type from the assignment, so the view under
      // tv_appoint_cancel must be a Button or subclass; any other type throws ClassCastException
      // here, not NullPointerException.
      Button appointCancelButton = rootView.findViewById(R.id.tv_appoint_cancel);
      if (appointCancelButton == null) {
        break missingId;
      }

      id = R.id.tv_appoint_end_time;
      TextView appointEndTime = rootView.findViewById(R.id.tv_appoint_end_time);
      if (appointEndTime == null) {
        break missingId;
      }

      id = R.id.tv_appoint_start_time;
      TextView appointStartTime = rootView.findViewById(R.id.tv_appoint_start_time);
      if (appointStartTime == null) {
        break missingId;
      }

      id = R.id.tv_appoint_submit;
      // Same type rule as the cancel button: the view under tv_appoint_submit must be a Button, or
      // a ClassCastException is thrown.
      Button appointSubmitButton = rootView.findViewById(R.id.tv_appoint_submit);
      if (appointSubmitButton == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time;
      TextView appointTime = rootView.findViewById(R.id.tv_appoint_time);
      if (appointTime == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView dot = rootView.findViewById(R.id.tv_dot);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tv_order_address;
      TextView orderAddress = rootView.findViewById(R.id.tv_order_address);
      if (orderAddress == null) {
        break missingId;
      }

      // appointmentTime is looked up under tv_order_appointment_time and is a separate view from
      // appointTime under tv_appoint_time; both are required.
      id = R.id.tv_order_appointment_time;
      TextView appointmentTime = rootView.findViewById(R.id.tv_order_appointment_time);
      if (appointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_order_assign_info;
      TextView assignInfo = rootView.findViewById(R.id.tv_order_assign_info);
      if (assignInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_create_time;
      TextView createTime = rootView.findViewById(R.id.tv_order_create_time);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.tv_order_stage_tag;
      TextView stageTag = rootView.findViewById(R.id.tv_order_stage_tag);
      if (stageTag == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView orderType = rootView.findViewById(R.id.tv_order_type);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.tv_order_type_tag;
      TextView typeTag = rootView.findViewById(R.id.tv_order_type_tag);
      if (typeTag == null) {
        break missingId;
      }

      id = R.id.tv_order_user_mobile;
      TextView userMobile = rootView.findViewById(R.id.tv_order_user_mobile);
      if (userMobile == null) {
        break missingId;
      }

      id = R.id.tv_order_user_name;
      TextView userName = rootView.findViewById(R.id.tv_order_user_name);
      if (userName == null) {
        break missingId;
      }

      // tv_remark is the last required view; a layout lacking only it still performs all twenty
      // earlier lookups before failing.
      id = R.id.tv_remark;
      TextView remark = rootView.findViewById(R.id.tv_remark);
      if (remark == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views; the root cast throws
      // ClassCastException if the item root is not a LinearLayout.
      return new WorkOrderItemBinding2((LinearLayout) rootView, dialButton, makeAppointButton,
          navigationButton, opButton, appointLayout, appointCancelButton, appointEndTime,
          appointStartTime, appointSubmitButton, appointTime, dot, orderAddress, appointmentTime,
          assignInfo, createTime, stageTag, orderType, typeTag, userMobile, userName, remark);
    }
    // getResourceName returns the full package:type/entry name; for example, if tv_dot is absent,
    // the ten lookups before it succeed, id stays R.id.tv_dot, and the message reads Missing
    // required view with ID: followed by a name ending in id/tv_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
