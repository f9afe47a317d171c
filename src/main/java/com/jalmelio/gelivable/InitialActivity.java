/*
 * Runs the launch screen. After setting up the window it decides what to do next. A recreated
 * instance or one brought to front closes at once. Otherwise it checks the required permissions
 * and requests them if any are missing. Navigation then opens the main page if the stored refresh
 * token was saved within 15 minutes, or the login page if not, and always finishes this screen
 * with a fade.
 */
package com.jalmelio.gelivable;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.permissions.PermissionManager;
import com.jalmelio.gelivable.base.util.permissions.PermissionNames;
import com.jalmelio.gelivable.base.util.permissions.Permissions;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class InitialActivity extends FragmentActivity {

    /**
     * Intent extra checked when the screen is brought to front from a notification.
     */
    public static final String NOTIFICATION_CLICK_FLAG = "notification_click_flag";

    private String getIntentDataString() {
        return getIntent().getData() != null ? getIntent().getData().toString() : null;
    }

    /**
     * 处理下一步跳转
     */
    private void navigateAfterDelay(boolean isRequest) {
        // Passing true waits 2000 ms on ThreadUtils before navigating. Passing false navigates
        // right away.
        if (isRequest) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateToNextPage();
                }
            }, 2000L);
        } else {
            navigateToNextPage();
        }
    }

    private void navigateAfterSplash(boolean isRequest) {
        navigateAfterDelay(isRequest);
    }

    /**
     * 刷新令牌有效时进入首页，否则进入登录页
     */
    private void navigateToNextPage() {
        String token = MMKV.defaultMMKV().decodeString("refresh_token");

        long lastTokenTime = MMKV.defaultMMKV().decodeLong("refresh_token_time");

        // For example, a token saved 10 minutes ago gives 600000 ≤ 900000 and opens the main page,
        // while one saved 16 minutes ago opens login. A time of 0 or an empty token always leads
        // to login.
        if (StringUtils.isNotEmpty(token) && lastTokenTime != 0
                && (System.currentTimeMillis() - lastTokenTime) <= 15 * 60 * 1000) {
            ARouter.getInstance().build("/page/main").navigation();
        } else {
            ARouter.getInstance().build("/page/login").navigation();
        }

        // Closes the launch screen so that back cannot return to it.
        finish();
    }

    /**
     * 设置 刘海屏 适配
     */
    public static void setScreenInNotch(Activity activity) {
        // Only Android P and later support the cutout mode. The short-edges mode lets the window
        // draw into the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the early ones in onCreate, uses the fade pair.
        overridePendingTransition(R.anim.splash_alpha_in, R.anim.splash_alpha_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);

        setScreenInNotch(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .init();

        // A recreated instance closes instead of running the launch flow again.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // If the activity was brought to front, it closes immediately. Only a notification click
        // also schedules the 2 s delayed navigation, which runs after this finish.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (getIntent().getBooleanExtra(NOTIFICATION_CLICK_FLAG, false)) {
                navigateAfterDelay(true);
            }
            finish();
            return;
        }

        boolean hasPermissions = Permissions.hasPermissions(AppGlobals.getAppContext(), PermissionNames.REQUIRED_PERMISSIONS);

        // When permissions are already held, a 2 s delay runs before navigating. After a request
        // is granted it navigates at once, and a denial closes the screen.
        if (hasPermissions) {
            navigateAfterSplash(true);
        } else {
            PermissionManager.getInstance().requestDefaultPermissions(this, new PermissionManager.PermissionListener() {
                @Override
                public void onDenied(List<String> deniedList) {
                    finish();
                }

                @Override
                public void onGranted(List<String> grantedList) {
                    navigateAfterSplash(false);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the launch screen cannot be dismissed early. Other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不做处理
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
