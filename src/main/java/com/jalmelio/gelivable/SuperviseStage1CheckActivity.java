/*
 * Stage-one supervision check screen: once the route extras are injected, it picks a title and one
 * content fragment from isDetail and the logged-in user type. A main account gets
 * SuperviseStage1CheckMainFragment in both modes. Other accounts get SuperviseStage1CheckFragment
 * built from passInfo, or an empty Fragment in detail mode. The chosen fragment goes into the
 * fl_ass1c_container view.
 */
package com.jalmelio.gelivable;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.constant.UserType;
import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;
import com.jalmelio.gelivable.fragment.SuperviseStage1CheckFragment;
import com.jalmelio.gelivable.fragment.SuperviseStage1CheckMainFragment;
import com.jalmelio.gelivable.util.LoginStorage;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 核对页
 */
@Route(path = "/page/supervise/stage1/check")
public class SuperviseStage1CheckActivity extends BizViewExtraActivity<SuperviseStage1CheckViewState, SuperviseStage1CheckController> {

    @Autowired(name = "passInfo")
    public SuperviseCheckPassInfo passInfo;
    @Autowired(name = "isDetail")
    public boolean isDetail;
    @Autowired(name = "supervisoryTicketId")
    public int supervisoryTicketId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_supervise_stage1_check;
    }


    @Override
    public void initContentView(View rootView) {
        super.initContentView(rootView);
        // This must run before the fields are read below; otherwise isDetail, supervisoryTicketId
        // and passInfo keep their defaults of false, 0 and null.
        ARouter.getInstance().inject(this);

        // Detail mode takes precedence over user type; in check mode only a main account gets the
        // longer title, and every other account keeps this one.
        String title = "核对信息";
        if (isDetail) {
            title = "监理单详情";
        } else {
            if (LoginStorage.getUserType() == UserType.MAIN_ACCOUNT) {
                title = "核对监理信息";
            }

        }
        getViewExtras().getTitleBar().setTitle(title);

        Fragment fragment;
        if (LoginStorage.getUserType() == UserType.MAIN_ACCOUNT) {
            fragment = SuperviseStage1CheckMainFragment.newInstance(true, isDetail, supervisoryTicketId, null);
        } else {
            // passInfo is read only on this branch, so a null passInfo from a missing extra
            // reaches SuperviseStage1CheckFragment only in check mode.
            fragment = isDetail ? new Fragment() : SuperviseStage1CheckFragment.newInstance(passInfo);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_ass1c_container, fragment).commit();
    }

    protected void initData() {


    }


}
