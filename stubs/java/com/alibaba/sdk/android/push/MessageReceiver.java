// Stand-in for the Alibaba Cloud (EMAS) push SDK's MessageReceiver. It turns the SDK's broadcasts
// into its callbacks:
// - ACTION_RECEIVE with EXTRA_TYPE "message": onMessage; otherwise a notification: when
//   showNotificationNow allows it, it is posted (channel id = the package name; opening or clearing
//   it broadcasts ACTION_NOTIFICATION_OPENED / ACTION_NOTIFICATION_REMOVED back to this receiver)
//   and onNotification is called, else onNotificationReceivedInApp;
// - ACTION_NOTIFICATION_OPENED: onNotificationOpened, or onNotificationClickedWithNoAction when
//   EXTRA_OPEN_TYPE is OPEN_TYPE_NONE;
// - ACTION_NOTIFICATION_REMOVED: onNotificationRemoved.
// Extras: EXTRA_TITLE, EXTRA_SUMMARY, EXTRA_EXTRA_MAP (a JSON object of strings), EXTRA_MESSAGE_ID,
// EXTRA_CONTENT (message body), EXTRA_OPEN_TYPE (int), EXTRA_OPEN_ACTIVITY, EXTRA_OPEN_URL.
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_MESSAGE = "message";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    public static final String EXTRA_OPEN_TYPE = "openType";
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    public static final String EXTRA_OPEN_URL = "openUrl";

    /** EXTRA_OPEN_TYPE values: 1 open the app (default), 2 an activity, 3 a URL, 4 nothing. */
    public static final int OPEN_TYPE_APP = 1;
    public static final int OPEN_TYPE_NONE = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(EXTRA_EXTRA_MAP);
        int openType = intent.getIntExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_APP);
        switch (action) {
            case ACTION_NOTIFICATION_OPENED:
                if (openType == OPEN_TYPE_NONE) {
                    onNotificationClickedWithNoAction(context, title, summary, extraMap);
                } else {
                    onNotificationOpened(context, title, summary, extraMap);
                }
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
                break;
            case ACTION_RECEIVE:
                if (TYPE_MESSAGE.equals(intent.getStringExtra(EXTRA_TYPE))) {
                    onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), title,
                            intent.getStringExtra(EXTRA_CONTENT)));
                    break;
                }
                Map<String, String> extras = toMap(extraMap);
                if (showNotificationNow(context, extras)) {
                    postNotification(context, intent, title, summary);
                    onNotification(context, title, summary, extras);
                } else {
                    onNotificationReceivedInApp(context, title, summary, extras, openType,
                            intent.getStringExtra(EXTRA_OPEN_ACTIVITY), intent.getStringExtra(EXTRA_OPEN_URL));
                }
                break;
            default:
                break;
        }
    }

    /** Reads a JSON object of strings; null or malformed JSON gives an empty map. */
    static Map<String, String> toMap(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException ignored) {
            map.clear();
        }
        return map;
    }

    private void postNotification(Context context, Intent received, String title, String summary) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String messageId = received.getStringExtra(EXTRA_MESSAGE_ID);
        int id = (messageId != null ? messageId : title + "|" + summary).hashCode();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent opened = new Intent(received).setAction(ACTION_NOTIFICATION_OPENED).setClass(context, getClass());
        Intent removed = new Intent(received).setAction(ACTION_NOTIFICATION_REMOVED).setClass(context, getClass());
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, context.getPackageName())
                : new Notification.Builder(context);
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(summary)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, id, removed, flags));
        manager.notify(id, builder.build());
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    /** Whether a received notification is posted now; otherwise onNotificationReceivedInApp gets it. */
    protected boolean showNotificationNow(Context context, Map<String, String> extraMap) {
        return true;
    }
}
