/*
 * Holds the inflated supervise detail finish layout and its RecyclerView. inflate builds the tree
 * and bind wraps it, setting the list field once in the constructor.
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
 * Binds the views of fragment_supervise_main_detail_finish.
 */
public final class FragmentSuperviseMainDetailFinishBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSuperviseMainDetailFinishBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The field is named recyclerView, but the layout id is rv_fsmdi_list, so any rename in the
    // layout must keep that id.
    this.recyclerView = rootView.findViewById(R.id.rv_fsmdi_list);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseMainDetailFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseMainDetailFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching is done below. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_supervise_main_detail_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseMainDetailFinishBinding bind(@NonNull View rootView) {
    // Wraps a view that is already inflated; no lookup is retried later.
    return new FragmentSuperviseMainDetailFinishBinding(rootView);
  }
}
