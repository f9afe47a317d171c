/*
 * Runs the five-tab stage 1 supervision check. initView injects passInfo and posts its ticket id
 * on detailIdRequest. When detailState delivers a SuperviseStage1Detail, bindDetail merges
 * passInfo into it and builds one child page per tab. Validation and reset walk the five child
 * pages in tab order, and submit collects their input into the held detail, posting it on
 * cacheRequest and its stage 1 body on submitRequest.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckFragment extends BaseStage1CheckFragment<SuperviseStage1FragmentViewState, SuperviseStage1FragmentController> {
  /**
   * The order fixes the page order: the title at index i labels the page that getItem(i) builds,
   * and the array length is the page count.
   */
  private static final String[] tabTitles = new String[]{
    "工单信息", "员工形象", "现场材料", "机器核对", "其他情况"
  };

  @Autowired(name = "passInfo")
  public SuperviseCheckPassInfo passInfo;

  /**
   * Reused by every collectDetail call. bindDetail sets it to the loaded detail, or the first
   * collect creates it empty if no detail has arrived.
   */
  private SuperviseStage1Detail stage1Detail;

  public static SuperviseStage1CheckFragment newInstance(SuperviseCheckPassInfo passInfo) {
    SuperviseStage1CheckFragment fragment = new SuperviseStage1CheckFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("passInfo", passInfo);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void refresh() {
    // Caches the collected detail only while enabled (set once submitted) is false.
    if (!getViewState().dataHolder.enabled) {
      getViewState().eventHolder.cacheRequest.setValue(collectDetail());
    }
  }

  @Override
  public void goBack() {
    // Selects the tab after the current one, for example from tab 1 to tab 2.
    int tabIndex = binding.viewPager.getCurrentItem() + 1;
    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex));
  }

  @Override
  public void onInitData() {
    // Selects the tab before the current one, for example from tab 3 to tab 2.
    int tabIndex = binding.viewPager.getCurrentItem() - 1;
    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex));
  }

  private SuperviseStage1Detail collectDetail() {
    // Created lazily, so collecting before any detail has loaded still has an object to fill.
    if (stage1Detail == null) {
      stage1Detail = new SuperviseStage1Detail();
    }
    return collectDetail(stage1Detail);
  }

  @Override
  protected void onSubmitted() {
    // The cache is posted before the submit request, and both come from the same collected detail.
    SuperviseStage1Detail stage1Detail = collectDetail();
    getViewState().eventHolder.cacheRequest.setValue(stage1Detail);
    getViewState().eventHolder.submitRequest.setValue(stage1Detail.getStage1Body());
  }

  @Override
  public void onSaved() {

  }

  @Override
  protected boolean shouldRefresh() {
    return true;
  }

  private void bindDetail(SuperviseStage1Detail detail) {
    // passInfo is merged before the detail is stored, so later collects start from a detail that
    // already carries the ticket's pass info.
    SuperviseStage1Detail.applyPassInfo(detail, passInfo);
    stage1Detail = detail;
    // A new adapter is set on each detailState emission, so the pages are rebuilt around the
    // latest detail.
    binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public int getCount() {
        return tabTitles.length;
      }

      @NonNull
      @Override
      public Fragment getItem(int i) {
        switch (i) {
          case 0:
            // Pages 0 to 2 receive parts of the detail (basic, worker and material), while pages 3
            // and 4 receive the whole detail.
            return BaseStage1CheckStep1Fragment.newInstance(detail.basic, true);
          case 1:
            return BaseStage1CheckStep2Fragment.newInstance(detail.worker, true);
          case 2:
            return BaseStage1CheckStep3Fragment.newInstance(detail.material, true);
          case 3:
            return BaseStage1CheckStep4Fragment.newInstance(detail, true);
          case 4:
            return BaseStage1CheckStep5Fragment.newInstance(detail, true);
        }
        // An index outside 0 to 4 yields an empty Fragment; getCount() returns 5, so this is not reached.
        return new Fragment();
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return tabTitles[position];
      }
    });
    // With five pages, a limit of 5 keeps every page within range of any current page. Once built,
    // none is torn down while swiping between tabs.
    binding.viewPager.setOffscreenPageLimit(5);
  }

  @Override
  public void initView(View rootView) {
    super.initView(rootView);
    ARouter.getInstance().inject(this);
    // Links the tabs to the pages, taking each tab label from getPageTitle.
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    setTabsClickable(true);
    // passInfo must already be set by the injection above. Its ticket id starts the detail request
    // whose result later reaches bindDetail through detailState.
    getViewState().eventHolder.detailIdRequest.setValue(passInfo.supervisoryTicketId);
  }

  @Override
  protected void resetChecks() {
    BaseStage1CheckStep1Fragment step1Fragment = (BaseStage1CheckStep1Fragment) findSwitcherPage(0, getChildFragmentManager());
    BaseStage1CheckStep2Fragment step2Fragment = (BaseStage1CheckStep2Fragment) findSwitcherPage(1, getChildFragmentManager());
    BaseStage1CheckStep3Fragment step3Fragment = (BaseStage1CheckStep3Fragment) findSwitcherPage(2, getChildFragmentManager());
    BaseStage1CheckStep4Fragment step4Fragment = (BaseStage1CheckStep4Fragment) findSwitcherPage(3, getChildFragmentManager());
    BaseStage1CheckStep5Fragment step5Fragment = (BaseStage1CheckStep5Fragment) findSwitcherPage(4, getChildFragmentManager());

    // Only the first invalid page in tab order is reset and shown, and later pages are left as
    // they are. Example: with steps 2 and 4 invalid, step 2 is reset and tab 1 is selected. A page
    // that is not found is passed over in favor of the next one.
    if (step1Fragment != null && !step1Fragment.allValid()) {
      step1Fragment.resetViews();
      binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
    } else if (step2Fragment != null && !step2Fragment.allValid()) {
      step2Fragment.resetViews();
      binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1));
    } else if (step3Fragment != null && !step3Fragment.isValid()) {
      step3Fragment.reset();
      binding.tabLayout.selectTab(binding.tabLayout.getTabAt(2));
    } else if (step4Fragment != null && !step4Fragment.validate()) {
      step4Fragment.clear();
      binding.tabLayout.selectTab(binding.tabLayout.getTabAt(3));
    } else if (step5Fragment != null && !step5Fragment.isValid()) {
      step5Fragment.clearData();
      binding.tabLayout.selectTab(binding.tabLayout.getTabAt(4));
    }
  }

  @Override
  protected boolean validateChecks() {
    BaseStage1CheckStep1Fragment step1Fragment = (BaseStage1CheckStep1Fragment) findSwitcherPage(0, getChildFragmentManager());
    BaseStage1CheckStep2Fragment step2Fragment = (BaseStage1CheckStep2Fragment) findSwitcherPage(1, getChildFragmentManager());
    BaseStage1CheckStep3Fragment step3Fragment = (BaseStage1CheckStep3Fragment) findSwitcherPage(2, getChildFragmentManager());
    BaseStage1CheckStep4Fragment step4Fragment = (BaseStage1CheckStep4Fragment) findSwitcherPage(3, getChildFragmentManager());
    BaseStage1CheckStep5Fragment step5Fragment = (BaseStage1CheckStep5Fragment) findSwitcherPage(4, getChildFragmentManager());
    // Stops at the first missing or invalid page, so it returns true only when all five pages
    // exist and pass.
    return step1Fragment != null && step1Fragment.allValid()
      && step2Fragment != null && step2Fragment.allValid()
      && step3Fragment != null && step3Fragment.isValid()
      && step4Fragment != null && step4Fragment.validate()
      && step5Fragment != null && step5Fragment.isValid();
  }

  @Override
  public void observeViewState() {
    super.observeViewState();
    // Observed with this fragment as owner, so bindDetail runs for each new detail while the
    // fragment is active.
    getViewState().dataHolder.detailState.observe(this, this::bindDetail);
  }
}
