/*
 * Stand-in for the JPush client SDK's receiver base class (not served by any Maven registry). It
 * hands the registration broadcast of the JPushInterface stand-in to onRegister and an opened
 * notice to onNotifyMessageOpened; the other callbacks are the SDK's hooks and do nothing by
 * default.
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Only the extras string is filled in here, while the SDK's opened message also
            // carries fields such as the title and content.
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        }
    }

    public Notification getNotification(Context context, NotificationMessage message) { return null; }
    public boolean isNeedShowInAppMessage(Context context, NotificationMessage message, String data) { return true; }
    public boolean isNeedShowNotification(Context context, NotificationMessage message, String data) { return true; }
    public void onAliasOperatorResult(Context context, JPushMessage message) { }
    public byte onCheckInAppMessageState(Context context, String data) { return 0; }
    public byte onCheckSspNotificationState(Context context, String data) { return 0; }
    public void onCheckTagOperatorResult(Context context, JPushMessage message) { }
    public void onCommandResult(Context context, CmdMessage message) { }
    public void onConnected(Context context, boolean connected) { }
    public void onGeofenceReceived(Context context, String data) { }
    public void onGeofenceRegion(Context context, String data, double longitude, double latitude) { }
    public void onInAppMessageArrived(Context context, NotificationMessage message) { }
    public void onInAppMessageClick(Context context, NotificationMessage message) { }
    public void onInAppMessageDismiss(Context context, NotificationMessage message) { }
    public void onInAppMessageUnShow(Context context, NotificationMessage message) { }
    public void onMessage(Context context, CustomMessage message) { }
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) { }
    public void onMultiActionClicked(Context context, Intent intent) { }
    public void onNotificationSettingsCheck(Context context, boolean enabled, int source) { }
    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) { }
    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }
    public void onNotifyMessageUnShow(Context context, NotificationMessage message) { }
    public void onPullInAppResult(Context context, JPushMessage message) { }
    public void onRegister(Context context, String registrationId) { }
    public boolean onSspNotificationWillShow(Context context, NotificationMessage message, String data) { return true; }
    public void onTagOperatorResult(Context context, JPushMessage message) { }
}
