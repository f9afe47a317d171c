/*
 * Sets up the process when the app starts. A static block sets default pull-to-refresh header and
 * footer views before any refresh layout is built. attachBaseContext installs multidex. onCreate
 * then runs a fixed sequence: globals and the debug flag, the VM policy, the hidden-API warning
 * flag, push and routing, MMKV, activity tracking, the app's own initializers, the update and
 * location services, crash reporting, and the X5 web core.
 */
package com.jalmelio.gelivable;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.service.AppUpdateService;
import com.jalmelio.gelivable.service.LocationService;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.ActivityStackManager;
import unnamed.CoreInitializer;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyApplication extends Application {

    static {
        // This runs when the class loads, which is before onCreate, so every SmartRefreshLayout
        // created later gets these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
                //全局设置
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // This runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // be loaded by the initialization that follows.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application reference is stored first so that code run later in onCreate can reach
        // it.
        AppGlobals.application = this;
        AppGlobals.setDebug(false);
        // LogUtils copies the flag once here, so changing AppGlobals' debug flag later does not
        // change logging.
        LogUtils.debug = AppGlobals.isDebug();
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // 使用空的 VmPolicy，允许直接分享 file:// Uri
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // Push and routing are set up before MMKV is initialized. The MMKV initialize call must
        // come before any defaultMMKV() access, such as the one logout uses.
        disableHiddenApiWarning();
        initJPush();
        initRouter();
        MMKV.initialize(this);
        ActivityStackManager.getInstance().register(this);
        CoreInitializer.init();
        AppInitializer.initialize();
        startAppUpdateService();
        startLocationService();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initX5();
    }

    /**
     * On Android P and later, reflection gets the current ActivityThread and sets its
     * mHiddenApiWarningShown field to true, so the platform treats the hidden-API warning as
     * already shown. Any reflection failure is only printed, and startup goes on.
     */
    private void disableHiddenApiWarning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                Object activityThread = currentActivityThread.invoke(null);
                Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initRouter() {
        // Route tables are registered before ARouter.init, so they are present when the router
        // starts.
        RouteTables.register();
        ARouter.init(this);
    }

    /**
     * Configures the X5 web core and starts loading it. The core may download over mobile data,
     * the loader settings are applied before initX5Environment, and the callbacks only log
     * progress and results.
     */
    private void initX5() {
        QbSdk.setDownloadWithoutWifi(true);

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // These settings must be passed before initX5Environment, which is called last.
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                LogUtils.debug("加载x5完成");
                LogUtils.log("web","11111111");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtils.debug("加载x5结果:" + b);
                LogUtils.log("web","222222222");
            }
        };
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                LogUtils.debug("下载x5: onDownloadFinish");
                LogUtils.log("web","33333333");
            }

            @Override
            public void onInstallFinish(int i) {
                LogUtils.debug("下载x5: onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                LogUtils.debug("下载x5: onDownloadProgress:" + i);
                LogUtils.log("web","555555555" + i);
            }
        });
        QbSdk.initX5Environment(this, cb);
    }

    private void startAppUpdateService(){
        // Started, not enqueued as work: the service listens for update checks while it runs, and
        // enqueued work (its onHandleWork is empty) would end it at once.
        startService(new Intent(this, AppUpdateService.class));
    }

    private void startLocationService(){
        // Starts the location service with an Intent that carries no extras.
        LocationService.start(this, new Intent());
    }
}
