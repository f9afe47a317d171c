/*
 * Holds the views of the item_supervise_main_finish layout so callers reach each one through a
 * field instead of looking it up again. The inflate methods inflate the layout, add it to a parent
 * only when asked, and pass the root to bind. bind runs the private constructor, which looks up
 * each child once by id. The lookups are not checked, and findViewById yields null for an id the
 * layout lacks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of item_supervise_main_finish.
 */
public final class ItemSuperviseMainFinishBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView stageText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView internalBarCodeText;

  @NonNull
  public final TextView externalBarCodeText;

  @NonNull
  public final TextView supervisorNameText;

  @NonNull
  public final TextView salaryText;

  @NonNull
  public final Button actionButton;

  /**
   * Every field is filled once here from the given root, so the binding reflects that view tree
   * for its whole life.
   */
  private ItemSuperviseMainFinishBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.stageText = rootView.findViewById(R.id.stage_text);
    this.statusText = rootView.findViewById(R.id.status_text);
    this.internalBarCodeText = rootView.findViewById(R.id.internal_bar_code_text);
    this.externalBarCodeText = rootView.findViewById(R.id.external_bar_code_text);
    this.supervisorNameText = rootView.findViewById(R.id.supervisor_name_text);
    this.salaryText = rootView.findViewById(R.id.salary_text);
    this.actionButton = rootView.findViewById(R.id.action_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperviseMainFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without a parent to resolve its layout attributes
    // against, and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperviseMainFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, while
    // attachToRoot stays false; adding happens below only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_supervise_main_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperviseMainFinishBinding bind(@NonNull View rootView) {
    return new ItemSuperviseMainFinishBinding(rootView);
  }
}
