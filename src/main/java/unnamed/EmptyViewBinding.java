/*
 * Binds the empty_view page, which has a message text, a tip, and several retry and refresh
 * controls. Unlike the other bindings, bind finds all seven child views first and throws if any is
 * missing, so a bound instance never holds a null view. The constructor takes the views already
 * found, and inflate always builds the layout with no parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of empty_view (the "no data" page shown in lists).
 */
public final class EmptyViewBinding implements ViewBinding {
  /**
   * The same object as emptyView.
   */
  @NonNull
  private final View rootView;

  /** The whole empty page (the layout root). */
  @NonNull
  public final View emptyView;

  /**
   * Each view field below is checked for null in bind before the constructor runs.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button retryButton;

  /**
   * Two buttons, retryButton and btnRetry, are looked up by separate IDs and both must exist.
   */
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView retryView;

  private EmptyViewBinding(@NonNull View rootView, @NonNull TextView emptyText,
      @NonNull TextView tvMessage, @NonNull TextView tipView, @NonNull Button refreshButton,
      @NonNull Button retryButton, @NonNull Button btnRetry, @NonNull TextView retryView) {
    this.rootView = rootView;
    // Both fields point to the root, so hiding either hides the whole page.
    this.emptyView = rootView;
    this.emptyText = emptyText;
    this.tvMessage = tvMessage;
    this.tipView = tipView;
    this.refreshButton = refreshButton;
    this.retryButton = retryButton;
    this.btnRetry = btnRetry;
    this.retryView = retryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns a plain View, since the root is never cast.
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not resolved; no overload
    // takes a parent.
    return bind(inflater.inflate(R.layout.empty_view, null, false));
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Looks up every view before building the binding so that the null check below can cover them
    // all.
    TextView emptyText = rootView.findViewById(R.id.empty_text);
    TextView tvMessage = rootView.findViewById(R.id.tv_message);
    TextView tipView = rootView.findViewById(R.id.tip_view);
    Button refreshButton = rootView.findViewById(R.id.refresh_button);
    Button retryButton = rootView.findViewById(R.id.retry_button);
    Button btnRetry = rootView.findViewById(R.id.btn_retry);
    TextView retryView = rootView.findViewById(R.id.retry_view);
    // A layout that lacks any of the seven IDs fails at bind rather than later on first use.
    if (emptyText == null || tvMessage == null || tipView == null || refreshButton == null
        || retryButton == null || btnRetry == null || retryView == null) {
      // The message names the layout but not which view is missing.
      throw new NullPointerException("Missing required view in empty_view");
    }
    // The constructor receives only views that passed the check.
    return new EmptyViewBinding(rootView, emptyText, tvMessage, tipView, refreshButton,
        retryButton, btnRetry, retryView);
  }
}
