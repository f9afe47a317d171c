/*
 * Holds the inflated supervise detail operation layout and its RecyclerView, found by the
 * recycler_view id. inflate creates the tree and bind wraps it; the field is set once and never
 * refreshed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_supervise_main_detail_operation.
 */
public final class FragmentSuperviseMainDetailOperationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSuperviseMainDetailOperationBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The search covers the whole subtree, so the list may be nested inside other containers.
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseMainDetailOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseMainDetailOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build layout params; the conditional addView attaches it afterwards.
    // That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_supervise_main_detail_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseMainDetailOperationBinding bind(@NonNull View rootView) {
    // Wraps an existing view tree, for example one that was inflated elsewhere.
    return new FragmentSuperviseMainDetailOperationBinding(rootView);
  }
}
