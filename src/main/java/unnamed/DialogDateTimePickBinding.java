/*
 * Binds the views of a date and time picking dialog under a LinearLayout root: a calendar with
 * previous and next buttons, a month label, start and end time pickers with their labels, a title,
 * and OK and cancel buttons. inflate creates the layout from its resource and passes the root to
 * bind. bind looks up each required view by ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find. Callers reach the views through the public final
 * fields and the root through getRoot.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.haibin.calendarview.CalendarView;

/**
 * Immutable holder whose fields are set once by the private constructor, so instances come only
 * from inflate or bind.
 */
public final class DialogDateTimePickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TimePicker endTimePicker;

  @NonNull
  public final TimePicker startTimePicker;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView currentMonthText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references as given; bind has already checked each of them for null.
   */
  private DialogDateTimePickBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView,
      @NonNull ImageView nextButton, @NonNull ImageView previousButton, @NonNull LinearLayout timeLayout,
      @NonNull TimePicker endTimePicker, @NonNull TimePicker startTimePicker, @NonNull TextView cancelButton,
      @NonNull TextView currentMonthText, @NonNull TextView endTimeText, @NonNull TextView okButton,
      @NonNull TextView startTimeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.timeLayout = timeLayout;
    this.endTimePicker = endTimePicker;
    this.startTimePicker = startTimePicker;
    this.cancelButton = cancelButton;
    this.currentMonthText = currentMonthText;
    this.endTimeText = endTimeText;
    this.okButton = okButton;
    this.startTimeText = startTimeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind, which is the view to show as the dialog
    // content.
    return rootView;
  }

  @NonNull
  public static DialogDateTimePickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so the parent only supplies layout parameters and the
    // root is added explicitly below; attaching here would make inflate return the parent instead
    // of the layout root.
    View root = inflater.inflate(R.layout.dialog_date_time_pick, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateTimePickBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still holding
    // the ID that failed; reaching the return means all twelve views were found.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_ddtp_next;
      ImageView nextButton = (ImageView) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_ddtp_previous;
      ImageView previousButton = (ImageView) rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.ll_ddtp_time;
      LinearLayout timeLayout = (LinearLayout) rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tp_ddtp_end;
      TimePicker endTimePicker = (TimePicker) rootView.findViewById(id);
      if (endTimePicker == null) {
        break missingId;
      }

      id = R.id.tp_ddtp_start;
      TimePicker startTimePicker = (TimePicker) rootView.findViewById(id);
      if (startTimePicker == null) {
        break missingId;
      }

      id = R.id.tv_ddtp_cancel;
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_ddtp_current_month;
      TextView currentMonthText = (TextView) rootView.findViewById(id);
      if (currentMonthText == null) {
        break missingId;
      }

      id = R.id.tv_ddtp_end_time;
      TextView endTimeText = (TextView) rootView.findViewById(id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tv_ddtp_ok;
      TextView okButton = (TextView) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_ddtp_start_time;
      TextView startTimeText = (TextView) rootView.findViewById(id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tv_ddtp_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a view of another type throws
      // ClassCastException.
      return new DialogDateTimePickBinding((LinearLayout) rootView, calendarView, nextButton,
          previousButton, timeLayout, endTimePicker, startTimePicker, cancelButton,
          currentMonthText, endTimeText, okButton, startTimeText, titleText);
    }
    // Turns the numeric ID into its resource name, one ending in "id/tv_ddtp_ok" for instance, so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
