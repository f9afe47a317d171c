/*
 * Holds the title, close, list, cancel and confirm views of the dialog_multi_selector layout.
 * inflate always inflates without a parent and passes the root to bind. bind looks up all five
 * children first and throws NullPointerException if any is missing, so a built binding has every
 * field set. It then casts the root to LinearLayout and hands the views to the constructor, which
 * only stores them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of dialog_multi_selector (the multi-select bottom dialog).
 */
public final class MultiSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View closeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmButton;

  /**
   * The constructor receives views that bind has already looked up and checked, so it only stores
   * them.
   */
  private MultiSelectorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull View closeView, @NonNull RecyclerView recyclerView, @NonNull TextView cancelView,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeView = closeView;
    this.recyclerView = recyclerView;
    this.cancelView = cancelView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attach option: the root comes back detached, for the dialog to
    // take as its content.
    return bind(inflater.inflate(R.layout.dialog_multi_selector, null, false));
  }

  @NonNull
  public static MultiSelectorDialogBinding bind(@NonNull View rootView) {
    // All lookups run before the check below, so one check covers them all.
    TextView titleView = rootView.findViewById(R.id.title_view);
    View closeView = rootView.findViewById(R.id.close_view);
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    TextView cancelView = rootView.findViewById(R.id.cancel_view);
    TextView confirmButton = rootView.findViewById(R.id.confirm_button);
    // The error names only the layout, not which id is missing.
    if (titleView == null || closeView == null || recyclerView == null || cancelView == null
        || confirmButton == null) {
      throw new NullPointerException("Missing required view in dialog_multi_selector");
    }
    // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
    return new MultiSelectorDialogBinding((LinearLayout) rootView, titleView, closeView,
        recyclerView, cancelView, confirmButton);
  }
}
