/*
 * Hosts the five-page stage-1 check as a tab layout over a view pager. Save and submit actions go
 * to the controller as one-shot events on the view state. The ticket detail either arrives in the
 * arguments or, when absent, is requested by id. The loaded result comes back on detailState and
 * is pushed into the pages that already exist, while pages created later read the detail field in
 * getItem. The page order is set by tabTitles, the getItem switch and the findStepN lookups, and
 * these must stay aligned.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckMainFragment
    extends BaseStage1CheckFragment<SuperviseStage1CheckMainViewState, SuperviseStage1CheckMainController> {

  /**
   * The length of this array sets the page count and the offscreen limit. Index i here titles the
   * page that getItem builds for case i.
   */
  private static final String[] tabTitles = {
      "工单信息", "员工形象", "现场材料", "机器核对", "其他情况"
  };

  @Autowired(name = "isMainAccount")
  public boolean isMainAccount;
  /**
   * Every page receives the negation of this flag as the second newInstance argument.
   */
  @Autowired(name = "isDetail")
  public boolean isDetail;

  @Autowired(name = "supervisoryTicketId")
  public int supervisoryTicketId;

  @Autowired(name = "detailInfo")
  public SuperviseStage1Detail detail;

  /**
   * These keys must match the names in the Autowired annotations, which the injector reads back.
   */
  public static SuperviseStage1CheckMainFragment newInstance(boolean isMainAccount, boolean isDetail, int supervisoryTicketId, SuperviseStage1Detail detail) {
    SuperviseStage1CheckMainFragment fragment = new SuperviseStage1CheckMainFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isMainAccount", isMainAccount);
    bundle.putBoolean("isDetail", isDetail);
    bundle.putInt("supervisoryTicketId", supervisoryTicketId);
    bundle.putSerializable("detailInfo", detail);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void resetChecks() {

  }

  @Override
  protected boolean validateChecks() {
    return true;
  }

  @Override
  protected void onSubmitted() {
    // The body built from the current detail goes to submitRequest. The controller's observer
    // saves it and then sends the collate submit.
    this.getViewState().eventHolder.submitRequest.setValue(collectDetail(detail).getStage1Body());
  }

  @Override
  public void onSaved() {
    // Same body, but sent on saveRequest, so the controller only saves it and then shows a toast.
    this.getViewState().eventHolder.saveRequest.setValue(collectDetail(detail).getStage1Body());
  }

  @Override
  public void goBack() {
    // The tab layout is linked to the pager in initView, so selecting a tab also moves the pager,
    // here to the page after the current one.
    int position = binding.viewPager.getCurrentItem() + 1;
    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
  }

  @Override
  public void onInitData() {
    // Selects the tab one before the current page, which moves the pager the same way.
    int position = binding.viewPager.getCurrentItem() - 1;
    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    // Fills the four annotated fields from the arguments. It has to run before detail and isDetail
    // are read below.
    ARouter.getInstance().inject(this);
    if (detail != null) {
      // Applies the same preparation the controller gives a server-loaded detail, so both sources
      // reach the pages in one form.
      detail.boxThumbnails();
    }
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    // A limit equal to the page count keeps every created page alive, so bindDetail can still find
    // it later.
    binding.viewPager.setOffscreenPageLimit(tabTitles.length);
    binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

      @Override
      public int getCount() {
        return tabTitles.length;
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return tabTitles[position];
      }

      @Override
      @NonNull
      public Fragment getItem(int i) {
        switch (i) {
          // Steps one to three get a part of the detail, and steps four and five get the whole
          // object. Each page gets null while no detail exists.
          case 0: return BaseStage1CheckStep1Fragment.newInstance(detail==null?null:detail.basic, !isDetail);
          case 1: return BaseStage1CheckStep2Fragment.newInstance(detail==null?null:detail.worker, !isDetail);
          case 2: return BaseStage1CheckStep3Fragment.newInstance(detail==null?null:detail.material, !isDetail);
          case 3: return BaseStage1CheckStep4Fragment.newInstance(detail==null?null:detail, !isDetail);
          case 4: return BaseStage1CheckStep5Fragment.newInstance(detail==null?null:detail, !isDetail);
          default: return new Fragment();
        }
      }
    });

    setTabsClickable(true);

    // Without a passed-in detail it is requested by ticket id
    if (detail == null) {
      // The controller answers through detailState, which is observed below, or navigates back if
      // the request fails.
      this.getViewState().eventHolder.detailIdRequest.setValue(supervisoryTicketId);
    }
  }

  @Override
  public void observeViewState() {
    super.observeViewState();
    this.getViewState().dataHolder.detailState.observe(this, this::bindDetail);
  }

  private BaseStage1CheckStep1Fragment findStep1Page() {
    return (BaseStage1CheckStep1Fragment) findSwitcherPage(0, this.getChildFragmentManager());
  }

  private BaseStage1CheckStep2Fragment findStep2Page() {
    return (BaseStage1CheckStep2Fragment) findSwitcherPage(1, this.getChildFragmentManager());
  }

  private BaseStage1CheckStep3Fragment findStep3Page() {
    return (BaseStage1CheckStep3Fragment) findSwitcherPage(2, this.getChildFragmentManager());
  }

  private BaseStage1CheckStep4Fragment findStep4Page() {
    return (BaseStage1CheckStep4Fragment) findSwitcherPage(3, this.getChildFragmentManager());
  }

  private BaseStage1CheckStep5Fragment findStep5Page() {
    return (BaseStage1CheckStep5Fragment) findSwitcherPage(4, this.getChildFragmentManager());
  }

  private void bindDetail(SuperviseStage1Detail result) {
    if (result == null) {
      return;
    }
    // Pages the pager creates after this get the detail from getItem.
    detail = result;
    BaseStage1CheckStep1Fragment page1 = findStep1Page();
    BaseStage1CheckStep2Fragment page2 = findStep2Page();
    BaseStage1CheckStep3Fragment page3 = findStep3Page();
    BaseStage1CheckStep4Fragment page4 = findStep4Page();
    BaseStage1CheckStep5Fragment page5 = findStep5Page();
    if (page1 != null) {
      page1.bindBasicBean(result.basic);
    }

    if (page2 != null) {
      page2.bindWorkerBean(result.worker);
    }

    if (page3 != null) {
      page3.applyMaterialBean(result.material);
    }

    if (page4 != null) {
      page4.bindDetail(result);
    }

    if (page5 != null) {
      page5.fillDetail(result);
    }

  }

}
