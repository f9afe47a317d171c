/*
 * Binds a layout whose root is a SmartRefreshLayout from the SmartRefresh library wrapping one
 * RecyclerView, exposed as toolsList. inflate creates the view unattached, adds it to the parent
 * only on request, and calls bind. bind finds the list by the rv_tools id and throws a
 * NullPointerException naming that id if it is absent.
 */
package unnamed;

import com.jalmelio.gelivable.R;

/**
 * A view binding class for the layout <code>res/layout/fragment_staging.xml</code>
 */
public final class FragmentStagingBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Typed as SmartRefreshLayout so getRoot can return the refresh container without a cast at the
   * call site.
   */
  @androidx.annotation.NonNull
  private final com.scwang.smart.refresh.layout.SmartRefreshLayout root;

  /** The id.rv_tools view */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView toolsList;

  private FragmentStagingBinding(
      @androidx.annotation.NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout root,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView toolsList) {
    this.root = root;
    this.toolsList = toolsList;
  }

  @Override
  @androidx.annotation.NonNull
  public com.scwang.smart.refresh.layout.SmartRefreshLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FragmentStagingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // There is only one lookup, so any failure message names rv_tools.
    missingId: {
      id = R.id.rv_tools;
      androidx.recyclerview.widget.RecyclerView toolsList = rootView.findViewById(id);
      if (toolsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a
      // SmartRefreshLayout.
      return new FragmentStagingBinding((com.scwang.smart.refresh.layout.SmartRefreshLayout) rootView,
          toolsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static FragmentStagingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentStagingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so a null parent is allowed only
    // when attachToParent is false.
    android.view.View root = inflater.inflate(R.layout.fragment_staging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
