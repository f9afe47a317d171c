/*
 * Binds the fragment_index_main layout, whose root is a SmartRefreshLayout, to typed fields. The
 * fields cover two buttons, two section layouts, an avatar image, four text views and an included
 * title bar. bind looks up each view by ID in a fixed order and, on the first missing one, breaks
 * out to throw a NullPointerException that names it. The included title bar is found as a plain
 * View and wrapped in its own TitleBarWithTwoRightBtnBinding. The root is stored twice: as
 * rootView for getRoot and as the public refreshLayout field.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.view.DrawableTextView;
import com.jalmelio.gelivable.view.IndexSectionLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIndexMainBinding implements ViewBinding {
  /**
   * Private, reachable only through getRoot. It is the same object that refreshLayout holds.
   */
  @androidx.annotation.NonNull
  private final SmartRefreshLayout rootView;

  @androidx.annotation.NonNull
  public final DrawableTextView createOrderButton;

  @androidx.annotation.NonNull
  public final DrawableTextView workTextButton;

  @androidx.annotation.NonNull
  public final IndexSectionLayout officeToolSection;

  @androidx.annotation.NonNull
  public final IndexSectionLayout workOrderSection;

  @androidx.annotation.NonNull
  public final ShapeableImageView avatarImage;

  /**
   * Never a separate child view. bind assigns the root itself here, so any refresh settings
   * applied through this field act on the whole layout root.
   */
  @androidx.annotation.NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding, not a View. Its own getRoot returns the included title bar view, and its
   * fields hold that bar's children.
   */
  @androidx.annotation.NonNull
  public final TitleBarWithTwoRightBtnBinding titleBar;

  @androidx.annotation.NonNull
  public final TextView companyText;

  @androidx.annotation.NonNull
  public final TextView infoText;

  @androidx.annotation.NonNull
  public final TextView nameText;

  @androidx.annotation.NonNull
  public final TextView workNumText;

  /**
   * Private. bind is the only caller, and it passes the root for both rootView and refreshLayout.
   */
  private FragmentIndexMainBinding(@androidx.annotation.NonNull SmartRefreshLayout rootView,
      @androidx.annotation.NonNull DrawableTextView createOrderButton,
      @androidx.annotation.NonNull DrawableTextView workTextButton,
      @androidx.annotation.NonNull IndexSectionLayout officeToolSection,
      @androidx.annotation.NonNull IndexSectionLayout workOrderSection,
      @androidx.annotation.NonNull ShapeableImageView avatarImage,
      @androidx.annotation.NonNull SmartRefreshLayout refreshLayout,
      @androidx.annotation.NonNull TitleBarWithTwoRightBtnBinding titleBar,
      @androidx.annotation.NonNull TextView companyText, @androidx.annotation.NonNull TextView infoText,
      @androidx.annotation.NonNull TextView nameText, @androidx.annotation.NonNull TextView workNumText) {
    this.rootView = rootView;
    this.createOrderButton = createOrderButton;
    this.workTextButton = workTextButton;
    this.officeToolSection = officeToolSection;
    this.workOrderSection = workOrderSection;
    this.avatarImage = avatarImage;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.companyText = companyText;
    this.infoText = infoText;
    this.nameText = nameText;
    this.workNumText = workNumText;
  }

  @Override
  @androidx.annotation.NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentIndexMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentIndexMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the SmartRefreshLayout root, which bind casts. The parent
    // only supplies layout params, and attaching is done below. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.fragment_index_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentIndexMainBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Labeled block. id always holds the ID of the lookup in progress, so a break reports exactly
    // the first view that was not found.
    missingId: {
      id = R.id.dtv_fim_create_order;
      DrawableTextView createOrderButton = rootView.findViewById(id);
      if (createOrderButton == null) {
        break missingId;
      }

      id = R.id.dtv_fim_work_txt;
      DrawableTextView workTextButton = rootView.findViewById(id);
      if (workTextButton == null) {
        break missingId;
      }

      id = R.id.isl_fim_office_tool;
      IndexSectionLayout officeToolSection = rootView.findViewById(id);
      if (officeToolSection == null) {
        break missingId;
      }

      id = R.id.isl_fim_work_order;
      IndexSectionLayout workOrderSection = rootView.findViewById(id);
      if (workOrderSection == null) {
        break missingId;
      }

      id = R.id.iv_fim_avatar;
      ShapeableImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root is the refresh layout. A root of any other
      // type throws ClassCastException here, before the remaining lookups run.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.title_bar;
      // Found as a plain View because the nested binding does the typed lookups of its own
      // children.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Delegates to the nested bind. If a child inside the title bar is missing, that call throws
      // with the nested ID, and control never reaches the message below.
      TitleBarWithTwoRightBtnBinding binding_titleBar = TitleBarWithTwoRightBtnBinding.bind(titleBar);

      id = R.id.tv_fim_company;
      TextView companyText = rootView.findViewById(id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.tv_fim_info;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_fim_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_fim_work_num;
      TextView workNumText = rootView.findViewById(id);
      if (workNumText == null) {
        break missingId;
      }

      // Casts rootView again. It is the same object as refreshLayout.
      return new FragmentIndexMainBinding((SmartRefreshLayout) rootView, createOrderButton,
          workTextButton, officeToolSection, workOrderSection, avatarImage, refreshLayout,
          binding_titleBar, companyText, infoText, nameText, workNumText);
    }
    // Reached only through a break. The name comes from the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
