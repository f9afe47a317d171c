/*
 * Binds a LinearLayout-rooted list item made of one button and five TextViews to typed fields.
 * inflate creates the item unattached, optionally adds it to a parent, and then calls bind. bind
 * looks the six children up by id in alphabetical order and throws a NullPointerException naming
 * the first id not found. If every lookup succeeds, it casts the root and builds the binding
 * through the private constructor, so bind and inflate are the only ways to get an instance.
 */
package unnamed;

import com.jalmelio.gelivable.R;

/**
 * A view binding class for the layout <code>res/layout/item_install_main_finish.xml</code>
 */
public final class ItemInstallMainFinishBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Private; callers reach it through getRoot, which returns it as a LinearLayout.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout root;

  /** The id.btn_iimf_operation view */
  @androidx.annotation.NonNull
  public final android.widget.Button btnIimfOperation;

  /** The id.tv_iimf_cznr view */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvIimfCznr;

  /** The id.tv_iimf_njtm view */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvIimfNjtm;

  /** The id.tv_iimf_title view */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvIimfTitle;

  /** The id.tv_iimf_wjtm view */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvIimfWjtm;

  /** The id.tv_iimf_xh view */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvIimfXh;

  /**
   * Private, so every instance comes from bind after all six children have been found, which keeps
   * every field non-null.
   */
  private ItemInstallMainFinishBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout root,
      @androidx.annotation.NonNull android.widget.Button btnIimfOperation,
      @androidx.annotation.NonNull android.widget.TextView tvIimfCznr,
      @androidx.annotation.NonNull android.widget.TextView tvIimfNjtm,
      @androidx.annotation.NonNull android.widget.TextView tvIimfTitle,
      @androidx.annotation.NonNull android.widget.TextView tvIimfWjtm,
      @androidx.annotation.NonNull android.widget.TextView tvIimfXh) {
    this.root = root;
    this.btnIimfOperation = btnIimfOperation;
    this.tvIimfCznr = tvIimfCznr;
    this.tvIimfNjtm = tvIimfNjtm;
    this.tvIimfTitle = tvIimfTitle;
    this.tvIimfWjtm = tvIimfWjtm;
    this.tvIimfXh = tvIimfXh;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemInstallMainFinishBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // The six lookups run in this order, and the first one that fails ends the block with id set
    // to that view; for example, if both tv_iimf_cznr and tv_iimf_xh are absent, only tv_iimf_cznr
    // is reported.
    missingId: {
      id = R.id.btn_iimf_operation;
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth, not only as direct children.
      android.widget.Button btnIimfOperation = rootView.findViewById(id);
      if (btnIimfOperation == null) {
        break missingId;
      }

      id = R.id.tv_iimf_cznr;
      android.widget.TextView tvIimfCznr = rootView.findViewById(id);
      if (tvIimfCznr == null) {
        break missingId;
      }

      id = R.id.tv_iimf_njtm;
      android.widget.TextView tvIimfNjtm = rootView.findViewById(id);
      if (tvIimfNjtm == null) {
        break missingId;
      }

      id = R.id.tv_iimf_title;
      android.widget.TextView tvIimfTitle = rootView.findViewById(id);
      if (tvIimfTitle == null) {
        break missingId;
      }

      id = R.id.tv_iimf_wjtm;
      android.widget.TextView tvIimfWjtm = rootView.findViewById(id);
      if (tvIimfWjtm == null) {
        break missingId;
      }

      id = R.id.tv_iimf_xh;
      android.widget.TextView tvIimfXh = rootView.findViewById(id);
      if (tvIimfXh == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed and throws ClassCastException if the item's
      // top element is not a LinearLayout.
      return new ItemInstallMainFinishBinding((android.widget.LinearLayout) rootView, btnIimfOperation,
          tvIimfCznr, tvIimfNjtm, tvIimfTitle, tvIimfWjtm, tvIimfXh);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ItemInstallMainFinishBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemInstallMainFinishBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the parent supply layout
    // parameters, such as a list container's, while attaching stays optional; attachToParent true
    // requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.item_install_main_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
