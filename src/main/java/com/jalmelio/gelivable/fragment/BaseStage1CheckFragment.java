/*
 * Hosts the stage-one supervision check as tabbed pages in a view pager, and turns their input
 * into one detail object and one photo upload. collectDetail finds each step page by the pager's
 * fragment tag and copies that page's fields into a given detail. submit can validate first; it
 * then gathers every photo view under the pager, runs one uploader and hands off to onSubmitted or
 * onSaved. A handler can re-run refresh every five seconds while the page is resumed, but only
 * when a subclass opts in. The binding is set only in initView, so every method that reads it
 * needs that call first.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.BaseContentFragment;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.jalmelio.gelivable.util.PhotoUploader;
import com.jalmelio.gelivable.view.supervise.PhotoItemExtraView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentSuperviseStage1CheckBinding;
import unnamed.ToastUtils;

public abstract class BaseStage1CheckFragment<VS extends BaseStage1CheckViewState<? extends BaseStage1CheckViewState.BaseViewData, ? extends BaseStage1CheckViewState.BaseViewEvents>,
        VC extends BaseStage1CheckController<VS>> extends BaseContentFragment<VS, VC> {

    /**
     * Set in initView and null before it.
     */
    protected FragmentSuperviseStage1CheckBinding binding;
    /**
     * Only the most recent uploader is kept, so onDestroy cancels just the latest submit's upload.
     */
    private PhotoUploader photoUploader;

    /**
     * Walks the tree depth-first and adds photo views in layout order. The children of a photo
     * view are not searched, and any other view that is not a group is ignored.
     */
    private void collectPhotoViews(View v, List<PhotoItemExtraView> list) {
        if (v instanceof PhotoItemExtraView) {
            list.add((PhotoItemExtraView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                collectPhotoViews(vg.getChildAt(i), list);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_stage1_check;
    }

    @Override
    public void initView(View v) {
        super.initView(v);

        binding = FragmentSuperviseStage1CheckBinding.bind(contentChildView);
    }

    /**
     * Builds the tag a FragmentPagerAdapter gives its pages: "android:switcher:", then the pager
     * id, then the position. A page the adapter has not created yet comes back null, and the
     * result is cast to whatever type the caller expects.
     */
    protected <T> T findSwitcherPage(int position, FragmentManager fm) {
        return (T) fm.findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + position);
    }

    /**
     * Copies what the step pages hold into the detail; a step whose page is not found is skipped and
     * its earlier values stay in place.
     */
    protected SuperviseStage1Detail collectDetail(SuperviseStage1Detail stage1Detail) {
        // Positions 0 to 4 map to steps 1 to 5 in that order, and each step fills a different part
        // of the detail.
        BaseStage1CheckStep1Fragment step1Fragment = (BaseStage1CheckStep1Fragment) findSwitcherPage(0, getChildFragmentManager());
        BaseStage1CheckStep2Fragment step2Fragment = (BaseStage1CheckStep2Fragment) findSwitcherPage(1, getChildFragmentManager());
        BaseStage1CheckStep3Fragment step3Fragment = (BaseStage1CheckStep3Fragment) findSwitcherPage(2, getChildFragmentManager());
        BaseStage1CheckStep4Fragment step4Fragment = (BaseStage1CheckStep4Fragment) findSwitcherPage(3, getChildFragmentManager());
        BaseStage1CheckStep5Fragment step5Fragment = (BaseStage1CheckStep5Fragment) findSwitcherPage(4, getChildFragmentManager());

        // Only the six judge and update fields are copied onto the existing basic, so its other
        // fields survive. A new basic is created first when the detail has none.
        if (step1Fragment != null) {
            SuperviseStage1Body.BasicBean basicBean = step1Fragment.collectBasicBean();
            if (stage1Detail.basic == null) {
                stage1Detail.basic = new SuperviseStage1Body.BasicBean();
            }
            stage1Detail.basic.customerNameJudge = basicBean.customerNameJudge;
            stage1Detail.basic.customerNameUpdate = basicBean.customerNameUpdate;
            stage1Detail.basic.mobileJudge = basicBean.mobileJudge;
            stage1Detail.basic.mobileUpdate = basicBean.mobileUpdate;
            stage1Detail.basic.addressJudge = basicBean.addressJudge;
            stage1Detail.basic.addressUpdate = basicBean.addressUpdate;
        }
        // Worker and material are replaced whole, while step 4 supplies only unit and step 5
        // supplies seven named fields.
        if (step2Fragment != null) {
            stage1Detail.worker = step2Fragment.collectWorkerBean();
        }
        if (step3Fragment != null) {
            stage1Detail.material = step3Fragment.buildMaterialBean();
        }
        if (step4Fragment != null) {
            SuperviseStage1Detail part = step4Fragment.buildDetail();
            stage1Detail.unit = part.unit;
        }
        if (step5Fragment != null) {
            SuperviseStage1Detail step5Detail = step5Fragment.collectDetail();
            stage1Detail.specialCase = step5Detail.specialCase;
            stage1Detail.specialCaseImage = step5Detail.specialCaseImage;
            stage1Detail.brassCutCheck = step5Detail.brassCutCheck;
            stage1Detail.brassCutCheckImg = step5Detail.brassCutCheckImg;
            stage1Detail.brassCutCheckDetail = step5Detail.brassCutCheckDetail;
            stage1Detail.brassCutCheckDetailItem = step5Detail.brassCutCheckDetailItem;
            stage1Detail.fee = step5Detail.fee;
        }
        // Returns the same instance that was passed in, changed in place.
        return stage1Detail;
    }

    /**
     * Any tab the layout reports as null is skipped.
     */
    protected void setTabsClickable(boolean clickable) {
        for (int i=0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.setClickable(clickable);
            }
        }
    }

    /**
     * With checking true, a failed validation shows a toast about unfilled items, calls
     * resetChecks and returns before any upload. With false, validation is skipped and the photos
     * are uploaded straight away.
     */
    public void submit(boolean checking) {
        if (checking && !validateChecks()) {
            ToastUtils.show("有未填写项，请检查填写");
            resetChecks();
            return;
        }
        // Photos come only from the pager's current view tree, so pages the adapter has not built
        // add none.
        List<PhotoItemExtraView> viewList = new ArrayList<>();
        collectPhotoViews(binding.viewPager, viewList);

        photoUploader = new PhotoUploader(viewList);
        // The loading dialog stays up until onSuccess or onError hides it.
        getViewExtras().getLoading().showDialog("正在上传照片...");
        photoUploader.setCallback(new PhotoUploader.UploadCallback() {
            @Override
            public void onProgress(int current, int total) {
                LogUtils.debug("上传照片进度 %s/%s", current, total);
            }

            @Override
            public void onSuccess() {
                getViewExtras().getLoading().hideLoading();
                // The same flag picks the handoff: true means submitted and false means saved.
                if (checking) {
                    onSubmitted();
                } else {
                    onSaved();
                }
            }

            @Override
            public void onError(String errMsg) {
                getViewExtras().getLoading().hideLoading();
                getViewExtras().toast().show(errMsg);
            }
        });

        photoUploader.startUpload();
    }

    @Override
    public void onDestroy() {
        // Cancels a running upload before the page goes away. The static thumbnail cache is
        // cleared on every destroy.
        if (photoUploader != null) {
            photoUploader.cancel();
        }
        SuperviseStage1Detail.clearCacheThumbnails();
        super.onDestroy();
    }

    private static final int REFRESH_INTERVAL_MS = 5000;
    private Handler handler;
    /**
     * Reposts itself after each run, which gives a refresh every 5000 ms until onPause removes it.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    protected void refresh() {
        // no-op
    }

    /**
     * Returns false here, so no periodic refresh is scheduled unless a subclass overrides this.
     */
    protected boolean shouldRefresh() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The handler exists only once a resume has scheduled refreshes.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }

        // When the view state's enabled flag is false, refresh runs once on every pause.
        if (!getViewState().dataHolder.enabled) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldRefresh()) {
            // Created on first need and then reused. The no-argument Handler binds to the calling
            // thread's looper, which is the main thread for lifecycle callbacks, and each resume
            // posts the first run 5000 ms out.
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
        }
    }

    protected abstract void onInitData();

    /**
     * submit calls this only when checking, and follows a false result with resetChecks.
     */
    protected abstract boolean validateChecks();

    protected abstract void resetChecks();

    protected abstract void goBack();

    // 成功提交接口
    protected abstract void onSubmitted();

    // 成功保存接口
    protected abstract void onSaved();

}
