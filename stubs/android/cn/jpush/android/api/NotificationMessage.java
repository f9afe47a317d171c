/* Stand-in for the JPush client SDK's NotificationMessage (not served by any Maven registry). */
package cn.jpush.android.api;

public class NotificationMessage {

    /** The extras JSON that came with the notification. */
    public String notificationExtras;
}
