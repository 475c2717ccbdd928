// Stand-in for the JPush Android client's notification (not served): the field the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
