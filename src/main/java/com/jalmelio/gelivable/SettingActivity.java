/*
 * Builds the settings screen from SelectItemView rows found by id, each given a label and icon;
 * two of them also show a switch. Only two rows get click handlers here. Feedback navigates
 * through ARouter to /page/feedback. Version update posts a KeyValue event on EventBus and does no
 * update work in this class.
 */
package com.jalmelio.gelivable;

import android.view.View;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.view.SelectItemView;

import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import unnamed.KeyValue;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/setting")
public class SettingActivity extends BizViewExtraActivity<SettingViewState, SettingController> {
    private SelectItemView regcoQrCodeItem; //自动识别二维码
    private SelectItemView secretAccountItem; //私密行业
    private SelectItemView modifyPasswordItem; //修改密码
    private SelectItemView feedbackItem; //意见反馈
    private SelectItemView versionUpdateItem; //版本更新
    private SelectItemView cacheClearItem; //缓存清除
    private SelectItemView aboutUsItem; //关于我们

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        getViewExtras().getTitleBar().setTitle(getString(R.string.mine_setting));
        regcoQrCodeItem = findViewById(R.id.item_auto_regco_qcode);
        regcoQrCodeItem.setItem(getString(R.string.auto_regco_qcode), R.drawable.ic_auto_regco_qcode);
        // Only the QR code and secret account rows show a switch; no listener is attached to
        // either switch here.
        regcoQrCodeItem.showSwitch();
        secretAccountItem = findViewById(R.id.item_secret_account);
        secretAccountItem.setItem(getString(R.string.start_secret_account), R.drawable.ic_secret_account);
        secretAccountItem.showSwitch();
        modifyPasswordItem = findViewById(R.id.item_modify_psw);
        modifyPasswordItem.setItem(getString(R.string.modify_psw), R.drawable.ic_modify_psw);
        feedbackItem = findViewById(R.id.item_feedback);
        feedbackItem.setItem(getString(R.string.feedback), R.drawable.ic_feedback);
        // Click handling goes through DebouncedClickListener's onClicked instead of a plain
        // OnClickListener.
        feedbackItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ARouter.getInstance().build("/page/feedback").navigation();
            }
        });
        versionUpdateItem = findViewById(R.id.item_version_update);
        // The description is formatted from a fixed version string, not read from the installed
        // package.
        versionUpdateItem.setItemWithDesc(getString(R.string.version_update), String.format("当前版本 %s", "1.1.4"), R.drawable.ic_version_update);
        cacheClearItem = findViewById(R.id.item_cache_clear);
        cacheClearItem.setItem(getString(R.string.cache_clear), R.drawable.ic_cache_clear);
        aboutUsItem = findViewById(R.id.item_about_us);
        aboutUsItem.setItem(getString(R.string.about_us), R.drawable.ic_about_us);

        // 点击版本更新
        versionUpdateItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Only posts a KeyValue keyed event_app_update_check, so the check itself depends
                // on whoever subscribes to that key.
                EventBus.post(new KeyValue("event_app_update_check"));
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }

}
