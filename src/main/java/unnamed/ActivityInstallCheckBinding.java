/*
 * Binds the install-check layout to typed fields: a RelativeLayout root holding a button, an image
 * view and a WebView. Both inflate overloads create the view tree unattached, optionally add it to
 * the given parent, and then hand it to bind. bind looks each child up by id in a fixed order and
 * throws a NullPointerException that names the first id it cannot find.
 */
package unnamed;

import com.jalmelio.gelivable.R;

/**
 * A view binding class for the layout <code>res/layout/activity_install_check.xml</code>
 */
public final class ActivityInstallCheckBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which narrows the interface's View return type
   * to RelativeLayout.
   */
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout root;

  /** The id.btn_sign_again view */
  @androidx.annotation.NonNull
  public final android.widget.Button btnSignAgain;

  /** The id.iv_shot_result view */
  @androidx.annotation.NonNull
  public final android.widget.ImageView ivShotResult;

  /** The id.webview view */
  @androidx.annotation.NonNull
  public final android.webkit.WebView webview;

  private ActivityInstallCheckBinding(
      @androidx.annotation.NonNull android.widget.RelativeLayout root,
      @androidx.annotation.NonNull android.widget.Button btnSignAgain,
      @androidx.annotation.NonNull android.widget.ImageView ivShotResult,
      @androidx.annotation.NonNull android.webkit.WebView webview) {
    this.root = root;
    this.btnSignAgain = btnSignAgain;
    this.ivShotResult = ivShotResult;
    this.webview = webview;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityInstallCheckBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, so the code after the block can name it; only a full set of successful lookups
    // reaches the return inside the block.
    missingId: {
      id = R.id.btn_sign_again;
      android.widget.Button btnSignAgain = rootView.findViewById(id);
      if (btnSignAgain == null) {
        break missingId;
      }

      id = R.id.iv_shot_result;
      android.widget.ImageView ivShotResult = rootView.findViewById(id);
      if (ivShotResult == null) {
        break missingId;
      }

      id = R.id.webview;
      android.webkit.WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new ActivityInstallCheckBinding((android.widget.RelativeLayout) rootView, btnSignAgain,
          ivShotResult, webview);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ActivityInstallCheckBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityInstallCheckBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout parameters, and the attach is done by
    // hand below, so attachToParent true with a null parent throws in addView.
    android.view.View root = inflater.inflate(R.layout.activity_install_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
