/*
 * Binds a LinearLayout-rooted item that holds two RecyclerViews, an inside list and an outside
 * list. The root is exposed both as getRoot and as the container field. inflate creates the view
 * unattached, optionally adds it to a parent, and calls bind. bind casts the root first and then
 * looks up both lists by id, throwing a NullPointerException that names the first missing id.
 */
package unnamed;

import com.jalmelio.gelivable.R;

/**
 * A view binding class for the layout <code>res/layout/rv_install_info_collect_template_2.xml</code>
 */
public final class RvInstallInfoCollectTemplate2Binding implements androidx.viewbinding.ViewBinding {

  /**
   * Private and returned by getRoot; the public container field refers to the same object.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout root;

  /** The root view itself */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout container;

  /** The id.rv_sy_inside_info view */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvInsideInfo;

  /** The id.rv_sy_outside_info view */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOutsideInfo;

  private RvInstallInfoCollectTemplate2Binding(
      @androidx.annotation.NonNull android.widget.LinearLayout root,
      @androidx.annotation.NonNull android.widget.LinearLayout container,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvInsideInfo,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvOutsideInfo) {
    this.root = root;
    this.container = container;
    this.rvInsideInfo = rvInsideInfo;
    this.rvOutsideInfo = rvOutsideInfo;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RvInstallInfoCollectTemplate2Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // The cast runs before any lookup, so a wrong root type throws ClassCastException before
    // missing ids are checked; root and container end up as the same view.
    android.widget.LinearLayout container = (android.widget.LinearLayout) rootView;
    int id;
    // A failed lookup breaks out with id still naming that view; if neither list exists,
    // rv_sy_inside_info is reported because it is checked first.
    missingId: {
      id = R.id.rv_sy_inside_info;
      // findViewById is generic, so a view with this id that is not a RecyclerView throws
      // ClassCastException here instead of counting as missing.
      androidx.recyclerview.widget.RecyclerView rvInsideInfo = rootView.findViewById(id);
      if (rvInsideInfo == null) {
        break missingId;
      }

      id = R.id.rv_sy_outside_info;
      androidx.recyclerview.widget.RecyclerView rvOutsideInfo = rootView.findViewById(id);
      if (rvOutsideInfo == null) {
        break missingId;
      }

      // rootView is cast again here, and this cast cannot fail because the same cast already
      // succeeded above.
      return new RvInstallInfoCollectTemplate2Binding((android.widget.LinearLayout) rootView, container,
          rvInsideInfo, rvOutsideInfo);
    }
    // getResourceName converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static RvInstallInfoCollectTemplate2Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RvInstallInfoCollectTemplate2Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attachToParent true with
    // a null parent throws in addView.
    android.view.View root = inflater.inflate(R.layout.rv_install_info_collect_template_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
