/*
 * Stage-two supervision check screen: it injects route extras, sets a title from isDetail and the
 * user type, and adds one content fragment to fl_ass2c_container. A main account gets a detail
 * fragment or a check fragment, both keyed only by supervisoryTicketId. Other accounts get
 * SuperviseStage2CheckFragment, which also receives pgguid, or an empty Fragment in detail mode.
 */
package com.jalmelio.gelivable;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.constant.UserType;
import com.jalmelio.gelivable.fragment.SuperviseStage2CheckDetailMainFragment;
import com.jalmelio.gelivable.fragment.SuperviseStage2CheckFragment;
import com.jalmelio.gelivable.fragment.SuperviseStage2CheckMainFragment;
import com.jalmelio.gelivable.util.LoginStorage;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 核对页
 */
@Route(path = "/page/supervise/stage2/check")
public class SuperviseStage2CheckActivity extends BizViewExtraActivity<SuperviseStage2CheckViewState, SuperviseStage2CheckController> {

    @Autowired(name = "isDetail")
    public boolean isDetail;
    @Autowired(name = "supervisoryTicketId")
    public int supervisoryTicketId;
    @Autowired(name = "pgguid")
    public String pgguid;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_supervise_stage2_check;
    }


    @Override
    public void initContentView(View rootView) {
        super.initContentView(rootView);
        // This must run first; otherwise isDetail stays false, supervisoryTicketId stays 0 and
        // pgguid stays null when they are read below.
        ARouter.getInstance().inject(this);

        // Detail mode takes precedence; in check mode only a main account switches to the longer
        // title.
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

            // Unlike stage one, a main account gets a different fragment class for detail and for
            // check mode.
            fragment = isDetail ? SuperviseStage2CheckDetailMainFragment.newInstance(supervisoryTicketId) : SuperviseStage2CheckMainFragment.newInstance(supervisoryTicketId);
        } else {
            // pgguid is passed on only here, in check mode for non-main accounts.
            fragment = isDetail ? new Fragment() : SuperviseStage2CheckFragment.newInstance(supervisoryTicketId, pgguid);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_ass2c_container, fragment).commit();
    }

    protected void initData() {


    }


}
