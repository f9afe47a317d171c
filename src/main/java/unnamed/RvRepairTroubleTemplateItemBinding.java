/*
 * Binds a LinearLayout-rooted list item for repair trouble templates to fifteen typed fields.
 * These are four EditTexts, two ImageViews, two nested LinearLayouts, three RepairTroubleViews and
 * four TextViews. inflate creates the item unattached, optionally adds it to a parent, and calls
 * bind. bind looks the views up by id in alphabetical order and, on the first miss, throws a
 * NullPointerException naming that id. The private constructor runs only after all fifteen views
 * have been found, so every public field of a binding is non-null.
 */
package unnamed;

import com.jalmelio.gelivable.R;

/**
 * A view binding class for the layout <code>res/layout/rv_repair_trouble_template_item.xml</code>
 */
public final class RvRepairTroubleTemplateItemBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Private; getRoot returns it as a LinearLayout.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout root;

  /** The id.et_new_part_no view */
  @androidx.annotation.NonNull
  public final android.widget.EditText etNewPartNo;

  /** The id.et_old_part_no view */
  @androidx.annotation.NonNull
  public final android.widget.EditText etOldPartNo;

  /** The id.et_part_code view */
  @androidx.annotation.NonNull
  public final android.widget.EditText etPartCode;

  /** The id.et_template_remark view */
  @androidx.annotation.NonNull
  public final android.widget.EditText etTemplateRemark;

  /** The id.iv_part_code_scan view */
  @androidx.annotation.NonNull
  public final android.widget.ImageView ivPartCodeScan;

  /** The id.iv_trouble_extend view */
  @androidx.annotation.NonNull
  public final android.widget.ImageView ivTroubleExtend;

  /** The id.ll_repair_part view */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llRepairPart;

  /** The id.ll_trouble_extend view */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llTroubleExtend;

  /** The id.repair_trouble_view1 view */
  @androidx.annotation.NonNull
  public final com.jalmelio.gelivable.view.RepairTroubleView repairTroubleView1;

  /** The id.repair_trouble_view2 view */
  @androidx.annotation.NonNull
  public final com.jalmelio.gelivable.view.RepairTroubleView repairTroubleView2;

  /** The id.repair_trouble_view3 view */
  @androidx.annotation.NonNull
  public final com.jalmelio.gelivable.view.RepairTroubleView repairTroubleView3;

  /** The id.tv_child_trouble_info view */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvChildTroubleInfo;

  /** The id.tv_expand view */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvExpand;

  /** The id.tv_main_trouble_info view */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvMainTroubleInfo;

  /** The id.tv_template_delete view */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvTemplateDelete;

  /**
   * Private, so instances come only from bind, which calls this constructor only after every
   * lookup succeeded; the argument order must match the call in bind exactly, because several
   * arguments share a type and a swap would compile silently.
   */
  private RvRepairTroubleTemplateItemBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout root,
      @androidx.annotation.NonNull android.widget.EditText etNewPartNo,
      @androidx.annotation.NonNull android.widget.EditText etOldPartNo,
      @androidx.annotation.NonNull android.widget.EditText etPartCode,
      @androidx.annotation.NonNull android.widget.EditText etTemplateRemark,
      @androidx.annotation.NonNull android.widget.ImageView ivPartCodeScan,
      @androidx.annotation.NonNull android.widget.ImageView ivTroubleExtend,
      @androidx.annotation.NonNull android.widget.LinearLayout llRepairPart,
      @androidx.annotation.NonNull android.widget.LinearLayout llTroubleExtend,
      @androidx.annotation.NonNull com.jalmelio.gelivable.view.RepairTroubleView repairTroubleView1,
      @androidx.annotation.NonNull com.jalmelio.gelivable.view.RepairTroubleView repairTroubleView2,
      @androidx.annotation.NonNull com.jalmelio.gelivable.view.RepairTroubleView repairTroubleView3,
      @androidx.annotation.NonNull android.widget.TextView tvChildTroubleInfo,
      @androidx.annotation.NonNull android.widget.TextView tvExpand,
      @androidx.annotation.NonNull android.widget.TextView tvMainTroubleInfo,
      @androidx.annotation.NonNull android.widget.TextView tvTemplateDelete) {
    this.root = root;
    this.etNewPartNo = etNewPartNo;
    this.etOldPartNo = etOldPartNo;
    this.etPartCode = etPartCode;
    this.etTemplateRemark = etTemplateRemark;
    this.ivPartCodeScan = ivPartCodeScan;
    this.ivTroubleExtend = ivTroubleExtend;
    this.llRepairPart = llRepairPart;
    this.llTroubleExtend = llTroubleExtend;
    this.repairTroubleView1 = repairTroubleView1;
    this.repairTroubleView2 = repairTroubleView2;
    this.repairTroubleView3 = repairTroubleView3;
    this.tvChildTroubleInfo = tvChildTroubleInfo;
    this.tvExpand = tvExpand;
    this.tvMainTroubleInfo = tvMainTroubleInfo;
    this.tvTemplateDelete = tvTemplateDelete;
  }

  /**
   * Returns the item's top-level LinearLayout.
   */
  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RvRepairTroubleTemplateItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // This holds the id of the lookup in progress so the failure path after the block can name it.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the rest of the lookups and
    // the return.
    missingId: {
      id = R.id.et_new_part_no;
      // findViewById searches the whole subtree under rootView, so these views may be nested at
      // any depth, for example inside ll_repair_part, and need not be direct children.
      android.widget.EditText etNewPartNo = rootView.findViewById(id);
      if (etNewPartNo == null) {
        break missingId;
      }

      id = R.id.et_old_part_no;
      android.widget.EditText etOldPartNo = rootView.findViewById(id);
      if (etOldPartNo == null) {
        break missingId;
      }

      id = R.id.et_part_code;
      android.widget.EditText etPartCode = rootView.findViewById(id);
      if (etPartCode == null) {
        break missingId;
      }

      id = R.id.et_template_remark;
      android.widget.EditText etTemplateRemark = rootView.findViewById(id);
      if (etTemplateRemark == null) {
        break missingId;
      }

      // Both image views are required even though the layout may hide them; a hidden view is still
      // found by id.
      id = R.id.iv_part_code_scan;
      android.widget.ImageView ivPartCodeScan = rootView.findViewById(id);
      if (ivPartCodeScan == null) {
        break missingId;
      }

      id = R.id.iv_trouble_extend;
      android.widget.ImageView ivTroubleExtend = rootView.findViewById(id);
      if (ivTroubleExtend == null) {
        break missingId;
      }

      id = R.id.ll_repair_part;
      // findViewById is generic, so a view with this id of another class throws ClassCastException
      // instead of being treated as missing.
      android.widget.LinearLayout llRepairPart = rootView.findViewById(id);
      if (llRepairPart == null) {
        break missingId;
      }

      id = R.id.ll_trouble_extend;
      android.widget.LinearLayout llTroubleExtend = rootView.findViewById(id);
      if (llTroubleExtend == null) {
        break missingId;
      }

      // The three RepairTroubleViews have distinct ids, so each field gets its own instance; a
      // layout with only two fails here or below, naming repair_trouble_view3 if views 1 and 2
      // exist.
      id = R.id.repair_trouble_view1;
      com.jalmelio.gelivable.view.RepairTroubleView repairTroubleView1 = rootView.findViewById(id);
      if (repairTroubleView1 == null) {
        break missingId;
      }

      id = R.id.repair_trouble_view2;
      com.jalmelio.gelivable.view.RepairTroubleView repairTroubleView2 = rootView.findViewById(id);
      if (repairTroubleView2 == null) {
        break missingId;
      }

      id = R.id.repair_trouble_view3;
      com.jalmelio.gelivable.view.RepairTroubleView repairTroubleView3 = rootView.findViewById(id);
      if (repairTroubleView3 == null) {
        break missingId;
      }

      // These four TextViews are checked last, so a missing TextView is reported only if every
      // view checked before it was found.
      id = R.id.tv_child_trouble_info;
      android.widget.TextView tvChildTroubleInfo = rootView.findViewById(id);
      if (tvChildTroubleInfo == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      android.widget.TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_main_trouble_info;
      android.widget.TextView tvMainTroubleInfo = rootView.findViewById(id);
      if (tvMainTroubleInfo == null) {
        break missingId;
      }

      id = R.id.tv_template_delete;
      android.widget.TextView tvTemplateDelete = rootView.findViewById(id);
      if (tvTemplateDelete == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // item's top element is not a LinearLayout.
      return new RvRepairTroubleTemplateItemBinding((android.widget.LinearLayout) rootView,
          etNewPartNo, etOldPartNo, etPartCode, etTemplateRemark, ivPartCodeScan, ivTroubleExtend,
          llRepairPart, llTroubleExtend, repairTroubleView1, repairTroubleView2, repairTroubleView3,
          tvChildTroubleInfo, tvExpand, tvMainTroubleInfo, tvTemplateDelete);
    }
    // getResourceName converts the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static RvRepairTroubleTemplateItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With no parent, the item is inflated without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RvRepairTroubleTemplateItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets a list container supply layout parameters while the
    // attach stays optional; attachToParent true requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.rv_repair_trouble_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
