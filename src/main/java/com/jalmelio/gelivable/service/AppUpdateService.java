/*
 * Background service that reacts to EventBus KeyValue events. A force-update event navigates to
 * the login page, and an update-check event asks ToolRepository for the latest version. When the
 * server reports an update for client type 1, a forced update shows a single-button notice and an
 * optional one shows a cancel/update dialog. Confirming either opens an uncancellable
 * AppUpdateDialog over the top activity. The subscription lasts from onCreate to onDestroy, and
 * the JobIntentService work path is left empty.
 */
package com.jalmelio.gelivable.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.AppUpdateType;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.AppVersion;
import com.jalmelio.gelivable.data.model.AppVersionInfo;
import com.jalmelio.gelivable.view.dialog.AppUpdateDialog;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ActivityStackManager;
import unnamed.DialogUtils;
import unnamed.EventBus;
import unnamed.HtmlUtils;
import unnamed.KeyValue;
import unnamed.RepositoryProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppUpdateService extends JobIntentService {

    private ToolRepository toolRepository;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Events are delivered only while this instance is registered, from creation until
        // onDestroy unregisters it.
        super.onCreate();
        // 注册eventbus
        EventBus.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns START_STICKY without passing the intent to JobIntentService, so started intents
        // are never queued as work. What the service does comes from EventBus events.
        return START_STICKY;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除eventbus
        EventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(KeyValue event) {
        // The two keys are checked one after the other rather than with else-if, so each event key
        // is matched against both.
        if (event == null) return;
        if (StringUtils.isEqual("event_app_force_update", event.key)) {
            ARouter.getInstance().build("/page/login").navigation();
        }

        if (StringUtils.isEqual("event_app_update_check", event.key)) {
            checkAppUpdate();
        }
    }

    public static void start(Context context, Intent work) {
        // JobIntentService needs a job id that is unique per service class. This one uses 0x01 and
        // LocationService uses 2.
        JobIntentService.enqueueWork(context, AppUpdateService.class, 0x01, work);
    }

    private void checkAppUpdate() {
        // The repository is fetched on the first check and reused for every later one.
        if (toolRepository == null) {
            toolRepository = RepositoryProvider.get(ToolRepository.class);
        }
        toolRepository.checkUpdate().enqueue(new EntityCallback<AppVersion>() {
            @Override
            protected void onData(AppVersion appVersion) {
                // Only client type 1 is handled, and updateFlag values 0 and 1 show nothing.
                // Example: updateFlag 2 with updateType equal to AppUpdateType.FORCE takes the
                // single-button branch.
                if (appVersion != null && appVersion.appVersionInfo != null && appVersion.appVersionInfo.clientType == 1) {
                    int updateFlag = appVersion.updateFlag;
                    if (updateFlag != 0 && updateFlag != 1) {
                        if (StringUtils.isEqual(appVersion.appVersionInfo.updateType, AppUpdateType.FORCE.getType())) {
                            // updateContent is parsed as HTML and turned into plain text, so the
                            // dialog shows the text with the markup removed.
                            DialogUtils.showInfoDialogFull(ActivityStackManager.getInstance().getTopActivity(), "版本更新提示", HtmlUtils.toSpanned(appVersion.appVersionInfo.updateContent).toString(),
                                    "更新", false, new DialogUtils.ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            showUpdateDialog(appVersion.appVersionInfo);
                                        }
                                    });
                        } else {
                            // For a non-forced update the user can cancel and keep using the
                            // current version. Only the positive button opens the update dialog.
                            DialogUtils.showConfirmDialog(ActivityStackManager.getInstance().getTopActivity(), "版本更新提示", HtmlUtils.toSpanned(appVersion.appVersionInfo.updateContent).toString(),
                                    "取消", "更新", new DialogUtils.ButtonCallback() {
                                        @Override
                                        public void onPositive() {
                                            showUpdateDialog(appVersion.appVersionInfo);
                                        }
                                    });
                        }
                    }
                }
            }

            @Override
            public void onServerError(ServerError error) {

            }

            @Override
            public void onRequestError(ErrorCause cause) {

            }
        });
    }

    private void showUpdateDialog(AppVersionInfo appVersionInfo) {
        // A null version info opens no dialog.
        if (appVersionInfo == null) return;
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(ActivityStackManager.getInstance().getTopActivity());
        // Back presses and outside touches cannot close the update dialog, so it stays until its
        // own controls dismiss it.
        appUpdateDialog.setCancelable(false);
        appUpdateDialog.setCanceledOnTouchOutside(false);
        appUpdateDialog.showUpdate(appVersionInfo);
    }
}
