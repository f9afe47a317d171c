/*
 * Receives JPush SDK callbacks and passes every one of them to the JPushMessageReceiver
 * implementation unchanged. onRegister also saves a non-empty registration id in the default MMKV
 * store under "push_reg_id", which is the same text as PushConstants.PUSH_REG_ID_KEY. Other code
 * can read the id back from that store once registration has happened.
 */
package com.jalmelio.gelivable.base.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jalmelio.gelivable.base.util.StringUtils;
import com.tencent.mmkv.MMKV;

/**
 * Holds no state of its own, and its behavior differs from JPushMessageReceiver only in
 * onRegister, so app handling for any other callback has to be added to these overrides.
 */
public class PushReceiver extends JPushMessageReceiver {
    public PushReceiver() {
    }

    @Override
    public Notification getNotification(Context context, NotificationMessage message) {
        return super.getNotification(context, message);
    }

    @Override
    public boolean isNeedShowInAppMessage(Context context, NotificationMessage message, String data) {
        return super.isNeedShowInAppMessage(context, message, data);
    }

    @Override
    public boolean isNeedShowNotification(Context context, NotificationMessage message, String data) {
        return super.isNeedShowNotification(context, message, data);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        super.onAliasOperatorResult(context, message);
    }

    @Override
    public byte onCheckInAppMessageState(Context context, String data) {
        return super.onCheckInAppMessageState(context, data);
    }

    @Override
    public byte onCheckSspNotificationState(Context context, String data) {
        return super.onCheckSspNotificationState(context, data);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        super.onCheckTagOperatorResult(context, message);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
    }

    @Override
    public void onGeofenceReceived(Context context, String data) {
        super.onGeofenceReceived(context, data);
    }

    @Override
    public void onGeofenceRegion(Context context, String data, double longitude, double latitude) {
        super.onGeofenceRegion(context, data, longitude, latitude);
    }

    @Override
    public void onInAppMessageArrived(Context context, NotificationMessage message) {
        super.onInAppMessageArrived(context, message);
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage message) {
        super.onInAppMessageClick(context, message);
    }

    @Override
    public void onInAppMessageDismiss(Context context, NotificationMessage message) {
        super.onInAppMessageDismiss(context, message);
    }

    @Override
    public void onInAppMessageUnShow(Context context, NotificationMessage message) {
        super.onInAppMessageUnShow(context, message);
    }

    @Override
    public void onMessage(Context context, CustomMessage message) {
        super.onMessage(context, message);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        super.onMobileNumberOperatorResult(context, message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean enabled, int source) {
        super.onNotificationSettingsCheck(context, enabled, source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context, message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
        super.onNotifyMessageUnShow(context, message);
    }

    @Override
    public void onPullInAppResult(Context context, JPushMessage message) {
        super.onPullInAppResult(context, message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        if (StringUtils.isNotEmpty(registrationId)) {
            MMKV.defaultMMKV().encode("push_reg_id", registrationId);
        }
    }

    @Override
    public boolean onSspNotificationWillShow(Context context, NotificationMessage message, String data) {
        return super.onSspNotificationWillShow(context, message, data);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage message) {
        super.onTagOperatorResult(context, message);
    }
}
