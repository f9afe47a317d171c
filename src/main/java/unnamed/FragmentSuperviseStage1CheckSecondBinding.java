/*
 * Binds the views of the fragment_supervise_stage1_check_second layout to typed fields so callers
 * can use them without their own lookups. inflate builds the view tree and hands its root to bind.
 * bind looks up each of the nine required views by ID and throws a NullPointerException naming the
 * first one that is missing. The private constructor stores those views, then searches the same
 * root for eight further views that the layout may lack and leaves those fields null when they are
 * absent. Callers can use the required fields directly but must null-check the others.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.supervise.ComposeCheckView;
import com.jalmelio.gelivable.view.supervise.CostCheckView;
import com.jalmelio.gelivable.view.supervise.PriceCheckView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

public final class FragmentSuperviseStage1CheckSecondBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it receives to ScrollView, so a root of any other type
   * throws ClassCastException there.
   */
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final Button btnFsfOperation;

  @androidx.annotation.NonNull
  public final Button btnFsfSave;

  @androidx.annotation.NonNull
  public final Button btnVscimAddMachine;

  @androidx.annotation.NonNull
  public final CostCheckView ccvSuperviseCost;

  @androidx.annotation.NonNull
  public final LinearLayout llFss1csMachines;

  @androidx.annotation.NonNull
  public final PriceCheckView pcvVscimPrice;

  @androidx.annotation.NonNull
  public final SimpleCheckView scvFss1csInstaller;

  @androidx.annotation.NonNull
  public final ComposeCheckView scvFss1csSupervisor;

  @androidx.annotation.NonNull
  public final ComposeCheckView scvVscimSpecial;

  // Optional views the stage-1 second-page variants show or hide; null when absent.
  public final LinearLayout primaryContainer;

  /**
   * Like primaryContainer, this is null when the layout has no view with this ID. The lookup runs
   * once, in the constructor, so a view added later is never picked up.
   */
  public final LinearLayout secondaryContainer;

  public final LinearLayout resultLayout;

  public final LinearLayout submitLayout;

  public final LinearLayout stageInputLayout;

  public final CostCheckView salaryInputView;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  private FragmentSuperviseStage1CheckSecondBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull Button btnFsfOperation, @androidx.annotation.NonNull Button btnFsfSave,
      @androidx.annotation.NonNull Button btnVscimAddMachine,
      @androidx.annotation.NonNull CostCheckView ccvSuperviseCost,
      @androidx.annotation.NonNull LinearLayout llFss1csMachines,
      @androidx.annotation.NonNull PriceCheckView pcvVscimPrice,
      @androidx.annotation.NonNull SimpleCheckView scvFss1csInstaller,
      @androidx.annotation.NonNull ComposeCheckView scvFss1csSupervisor,
      @androidx.annotation.NonNull ComposeCheckView scvVscimSpecial) {
    this.rootView = rootView;
    this.btnFsfOperation = btnFsfOperation;
    this.btnFsfSave = btnFsfSave;
    this.btnVscimAddMachine = btnVscimAddMachine;
    this.ccvSuperviseCost = ccvSuperviseCost;
    this.llFss1csMachines = llFss1csMachines;
    this.pcvVscimPrice = pcvVscimPrice;
    this.scvFss1csInstaller = scvFss1csInstaller;
    this.scvFss1csSupervisor = scvFss1csSupervisor;
    this.scvVscimSpecial = scvVscimSpecial;
    // These lookups search the whole subtree under rootView and run after the required fields are
    // set. A missing ID just yields null here instead of the exception bind throws for required
    // views.
    this.primaryContainer = rootView.findViewById(R.id.primary_container);
    this.secondaryContainer = rootView.findViewById(R.id.secondary_container);
    this.resultLayout = rootView.findViewById(R.id.result_layout);
    this.submitLayout = rootView.findViewById(R.id.submit_layout);
    this.stageInputLayout = rootView.findViewById(R.id.stage_input_layout);
    this.salaryInputView = rootView.findViewById(R.id.salary_input_view);
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentSuperviseStage1CheckSecondBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view tree stays detached, and the caller
    // adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentSuperviseStage1CheckSecondBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated without attaching and is added by hand below, so the root
    // handed to bind is the inflated view and not the parent. If attachToParent is true and parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_supervise_stage1_check_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentSuperviseStage1CheckSecondBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it. Control
    // can't fall out of the block's end, because its last statement returns.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID of the view whose
      // lookup returned null.
      id = R.id.btn_fsf_operation;
      Button btnFsfOperation = rootView.findViewById(id);
      if (btnFsfOperation == null) {
        break missingId;
      }

      id = R.id.btn_fsf_save;
      Button btnFsfSave = rootView.findViewById(id);
      if (btnFsfSave == null) {
        break missingId;
      }

      id = R.id.btn_vscim_add_machine;
      Button btnVscimAddMachine = rootView.findViewById(id);
      if (btnVscimAddMachine == null) {
        break missingId;
      }

      id = R.id.ccv_supervise_cost;
      CostCheckView ccvSuperviseCost = rootView.findViewById(id);
      if (ccvSuperviseCost == null) {
        break missingId;
      }

      id = R.id.ll_fss1cs_machines;
      LinearLayout llFss1csMachines = rootView.findViewById(id);
      if (llFss1csMachines == null) {
        break missingId;
      }

      id = R.id.pcv_vscim_price;
      PriceCheckView pcvVscimPrice = rootView.findViewById(id);
      if (pcvVscimPrice == null) {
        break missingId;
      }

      id = R.id.scv_fss1cs_installer;
      SimpleCheckView scvFss1csInstaller = rootView.findViewById(id);
      if (scvFss1csInstaller == null) {
        break missingId;
      }

      id = R.id.scv_fss1cs_supervisor;
      ComposeCheckView scvFss1csSupervisor = rootView.findViewById(id);
      if (scvFss1csSupervisor == null) {
        break missingId;
      }

      id = R.id.scv_vscim_special;
      ComposeCheckView scvVscimSpecial = rootView.findViewById(id);
      if (scvVscimSpecial == null) {
        break missingId;
      }

      // All nine required lookups have succeeded here. The root cast comes last, so a missing view
      // is reported before a wrong root type.
      return new FragmentSuperviseStage1CheckSecondBinding((ScrollView) rootView, btnFsfOperation,
          btnFsfSave, btnVscimAddMachine, ccvSuperviseCost, llFss1csMachines, pcvVscimPrice,
          scvFss1csInstaller, scvFss1csSupervisor, scvVscimSpecial);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
