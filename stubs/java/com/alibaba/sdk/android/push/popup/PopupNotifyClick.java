// Stand-in for the Alibaba Cloud (EMAS) push SDK's PopupNotifyClick: reads the notification a
// system popup opened the activity with (extras MessageReceiver.EXTRA_TITLE, EXTRA_SUMMARY and
// EXTRA_EXTRA_MAP, a JSON object of strings) and hands it to the listener. A listener (or activity)
// that is also an OnPushParseFailedListener hears of intents without push data or with bad JSON.
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PopupNotifyClick {

    private final PopupNotifyClickListener listener;
    private OnPushParseFailedListener failedListener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
        if (listener instanceof OnPushParseFailedListener) {
            failedListener = (OnPushParseFailedListener) listener;
        }
    }

    public void onCreate(Activity activity, Intent intent) {
        if (failedListener == null && activity instanceof OnPushParseFailedListener) {
            failedListener = (OnPushParseFailedListener) activity;
        }
        parse(intent);
    }

    public void onNewIntent(Intent intent) {
        parse(intent);
    }

    private void parse(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!intent.hasExtra(MessageReceiver.EXTRA_TITLE) && !intent.hasExtra(MessageReceiver.EXTRA_SUMMARY)
                && !intent.hasExtra(MessageReceiver.EXTRA_EXTRA_MAP)) {
            if (failedListener != null) {
                failedListener.onNotPushData(intent);
            }
            return;
        }
        Map<String, String> extras = new LinkedHashMap<>();
        String json = intent.getStringExtra(MessageReceiver.EXTRA_EXTRA_MAP);
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject object = new JSONObject(json);
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extras.put(key, object.optString(key));
                }
            } catch (JSONException e) {
                if (failedListener != null) {
                    failedListener.onParseFailed(intent);
                }
                return;
            }
        }
        if (listener != null) {
            listener.onSysNoticeOpened(orEmpty(intent.getStringExtra(MessageReceiver.EXTRA_TITLE)),
                    orEmpty(intent.getStringExtra(MessageReceiver.EXTRA_SUMMARY)), extras);
        }
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
