/*
 * Binds the views of the machine code scan screen to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads expand the layout and pass its root to bind.
 * bind looks up eleven required views by id and either builds the binding or throws, naming the
 * first id it could not find. The fields are final, so the binding keeps the references it found
 * at bind time and does not follow later changes to the view tree.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.RectGLSurfaceView;
import com.jalmelio.gelivable.view.RectIndicatorView;

/**
 * The constructor is private, so instances come only from bind; every field is set once and is
 * non-null, because bind rejects a missing view before it constructs anything.
 */
public final class ActivityMachineCodeScanBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final RectGLSurfaceView glView;

  @androidx.annotation.NonNull
  public final ImageView lightImage;

  @androidx.annotation.NonNull
  public final ImageView backImage;

  @androidx.annotation.NonNull
  public final ImageView takePicImage;

  @androidx.annotation.NonNull
  public final LinearLayout scanOperateLayout;

  @androidx.annotation.NonNull
  public final RelativeLayout titleLayout;

  @androidx.annotation.NonNull
  public final RecyclerView scanTypeList;

  @androidx.annotation.NonNull
  public final TextView unableTipsText;

  @androidx.annotation.NonNull
  public final TextView finishText;

  @androidx.annotation.NonNull
  public final TextView themeText;

  @androidx.annotation.NonNull
  public final RectIndicatorView rectIndicator;

  private ActivityMachineCodeScanBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull RectGLSurfaceView glView, @androidx.annotation.NonNull ImageView lightImage,
      @androidx.annotation.NonNull ImageView backImage, @androidx.annotation.NonNull ImageView takePicImage,
      @androidx.annotation.NonNull LinearLayout scanOperateLayout,
      @androidx.annotation.NonNull RelativeLayout titleLayout,
      @androidx.annotation.NonNull RecyclerView scanTypeList,
      @androidx.annotation.NonNull TextView unableTipsText, @androidx.annotation.NonNull TextView finishText,
      @androidx.annotation.NonNull TextView themeText,
      @androidx.annotation.NonNull RectIndicatorView rectIndicator) {
    this.rootView = rootView;
    this.glView = glView;
    this.lightImage = lightImage;
    this.backImage = backImage;
    this.takePicImage = takePicImage;
    this.scanOperateLayout = scanOperateLayout;
    this.titleLayout = titleLayout;
    this.scanTypeList = scanTypeList;
    this.unableTipsText = unableTipsText;
    this.finishText = finishText;
    this.themeText = themeText;
    this.rectIndicator = rectIndicator;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityMachineCodeScanBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityMachineCodeScanBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false; parent is passed only so the root's
    // layout parameters can be generated from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_machine_code_scan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityMachineCodeScanBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gl_view;
      RectGLSurfaceView glView = rootView.findViewById(id);
      if (glView == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView lightImage = rootView.findViewById(id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.iv_scan_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_take_pic;
      ImageView takePicImage = rootView.findViewById(id);
      if (takePicImage == null) {
        break missingId;
      }

      id = R.id.ll_scan_operate;
      LinearLayout scanOperateLayout = rootView.findViewById(id);
      if (scanOperateLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_scan_type;
      RecyclerView scanTypeList = rootView.findViewById(id);
      if (scanTypeList == null) {
        break missingId;
      }

      id = R.id.tv_page_scan_unable_tips;
      TextView unableTipsText = rootView.findViewById(id);
      if (unableTipsText == null) {
        break missingId;
      }

      id = R.id.tv_scan_finish;
      TextView finishText = rootView.findViewById(id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.tv_scan_theme;
      TextView themeText = rootView.findViewById(id);
      if (themeText == null) {
        break missingId;
      }

      id = R.id.view_rect_indicator;
      RectIndicatorView rectIndicator = rootView.findViewById(id);
      if (rectIndicator == null) {
        break missingId;
      }

      // The cast assumes rootView is a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityMachineCodeScanBinding((RelativeLayout) rootView, glView, lightImage,
          backImage, takePicImage, scanOperateLayout, titleLayout, scanTypeList, unableTipsText,
          finishText, themeText, rectIndicator);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
