/*
 * Handles JPush notification callbacks. Arrivals are only logged. When a notification is opened,
 * its extras are parsed for a businessType, and for the two supervision assignment types
 * IndexActivity is opened with a supervise_notify url extra.
 */
package com.jalmelio.gelivable.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

import com.jalmelio.gelivable.IndexActivity;
import com.jalmelio.gelivable.base.push.PushReceiver;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.google.gson.JsonObject;

public class AppPushReceiver extends PushReceiver {
    private static final String TAG = "AppPushReceiver";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.log(TAG, "onNotifyMessageArrived,%s", notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtils.log(TAG, "onNotifyMessageOpened: %s", notificationMessage.notificationExtras);
        try {
            //打开自定义的Activity
            JsonObject extrasObj = JsonUtil.fromJson(notificationMessage.notificationExtras, JsonObject.class);
            if (extrasObj != null && !extrasObj.isJsonNull()) {
                // A payload without businessType is ignored silently.
                if (!extrasObj.has("businessType")) {
                    return;
                }
                String businessType = extrasObj.get("businessType").getAsString();
                // Any other businessType value leaves the tap with no navigation.
                if (!StringUtils.isOneOf(businessType, "supervisory_assign", "website_assign")) {
                    return;
                }

                Intent intent = new Intent(context, IndexActivity.class);
                // The receiver's context is not an Activity, and starting an activity from such a
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", "supervise_notify");
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            // Malformed JSON, a non-string businessType or a failed launch is logged and
            // swallowed, so opening the notification does not crash the receiver.
            LogUtils.error(ex);
        }
    }

}
