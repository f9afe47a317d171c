/*
 * Supervision work order detail page with two tabs, order details and supervision information.
 * Launch extras give the stage and a pass-info object. initContentView injects them and posts
 * stage and order id as a string map to the view state. observeViewState waits for
 * dataHolder.detailLoaded before building the pager adapter, because the second tab chooses its
 * fragment from the loaded stage detail status. An EventBus event keyed event_refresh_work_order
 * closes the page.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;
import com.jalmelio.gelivable.fragment.SuperviseDetailBasicFragment;
import com.jalmelio.gelivable.fragment.SuperviseNotCheckFragment;
import com.jalmelio.gelivable.fragment.SuperviseStage1CheckMainFragment;
import com.jalmelio.gelivable.fragment.SuperviseStage2CheckDetailFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.KeyValue;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 监理工单详情容器页面
 */
@Route(path = "/page/supervise/detail")
public class SuperviseOrderDetailActivity extends BizViewExtraActivity<SuperviseOrderDetailViewState, SuperviseOrderDetailController> {

    /**
     * The array length sets both the page count and the offscreen limit, so both tabs stay
     * attached.
     */
    private final static String[] tabTitles = new String[]{"工单详情", "监理信息"};

    /**
     * These extras are filled by ARouter.inject in initContentView. stage picks the stage-1 or
     * stage-2 page, and any other value gives an empty page.
     */
    @Autowired(name = "page_supervise_detail_stage")
    public int stage; // 监理阶段
    @Autowired(name = "page_supervise_detail_id")
    public SuperviseCheckPassInfo passInfo; // 监理检查项

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SuperviseOrderDetailPagerAdapter pagerAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_supervise_order_detail;
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // Injection has to happen before stage and passInfo are read below. passInfo must be
        // present, because its supervisoryTicketId is read when params are built.
        ARouter.getInstance().inject(this); // 注入Extra
        getViewExtras().getTitleBar().setTitle(getString(R.string.supervise_detail_title));
        viewPager = contentView.findViewById(R.id.vp_supervise_tab_fragments);
        tabLayout = contentView.findViewById(R.id.tl_supervise_tab_indicator);
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // Selecting a tab moves the pager to the tab's position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 发送初始参数
        Map<String, String> params = new HashMap<>();
        // Both values are sent as strings. For example, stage 2 and ticket id 15 give {stage=2,
        // orderId=15}.
        params.put("stage", String.valueOf(stage));
        params.put("orderId", String.valueOf(passInfo.supervisoryTicketId));
        getViewState().eventHolder.params.setValue(params);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // setupPager runs on every emitted value, true or false, and builds a fresh adapter each
        // time.
        getViewState().dataHolder.detailLoaded.observe(this, this::setupPager);
    }

    /**
     * 设置页面内容
     *
     * @param render 是否渲染
     */
    private void setupPager(Boolean render) {
        // The adapter is created only here, after details load, because getItem reads stage1Detail
        // or stage2Detail from the data holder.
        pagerAdapter = new SuperviseOrderDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy.
        EventBus.register(this);
        // 给ViewState设置检查项
        getViewState().dataHolder.checkPassInfo = passInfo;
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue keyValue) {
        // A null event is ignored, and only the event_refresh_work_order key closes the page.
        if (keyValue == null) return;
        if (StringUtils.isEqual(keyValue.key, "event_refresh_work_order")) {
            finish();
        }
    }

    private class SuperviseOrderDetailPagerAdapter extends FragmentPagerAdapter {

        public SuperviseOrderDetailPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Valid positions are 0 and 1, matching getCount.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    // The basic tab receives only the ticket id through its arguments.
                    Bundle args = new Bundle();
                    args.putInt("supervisoryTicketId", passInfo.supervisoryTicketId);
                    fragment = new SuperviseDetailBasicFragment();
                    fragment.setArguments(args);
                    break;
                case 1:
                    // Stage 1 or 2 with status TO_APPROVE, TO_AMEND or COMPLETE shows that stage's
                    // check page. Any other status shows the not-checked page, and any other stage
                    // shows an empty Fragment. For example, stage 2 with status COMPLETE gives
                    // SuperviseStage2CheckDetailFragment.
                    if (stage == 1) {
                        // stage1Detail must already be loaded here, and the adapter being built
                        // only after detailLoaded is what provides that.
                        if (StringUtils.isOneOf(getViewState().dataHolder.stage1Detail.status, "TO_APPROVE", "TO_AMEND", "COMPLETE")) {
                            fragment = SuperviseStage1CheckMainFragment.newInstance(false, true, passInfo.supervisoryTicketId, getViewState().dataHolder.stage1Detail);
                        } else {
                            fragment = SuperviseNotCheckFragment.newInstance(stage, passInfo);
                        }
                    } else if (stage == 2) {
                        if (StringUtils.isOneOf(getViewState().dataHolder.stage2Detail.status, "TO_APPROVE", "TO_AMEND", "COMPLETE")) {
                            fragment = SuperviseStage2CheckDetailFragment.newInstance(getViewState().dataHolder.stage2Detail);
                        } else {
                            fragment = SuperviseNotCheckFragment.newInstance(stage, passInfo);
                        }
                    } else {
                        fragment = new Fragment();
                    }
                    break;
                default:
                    fragment = new Fragment();
            }
            return fragment;
        }
    }
}
