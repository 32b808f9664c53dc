// Stand-in for the Alibaba Cloud (EMAS) push SDK's CloudPushService. The push server can't be had,
// so registration and phone binding are done on the device: the device id is a random id made on
// the first registration and kept in SharedPreferences, the bound phone number is kept beside it.
// Callbacks arrive on the main thread, after the call returns.
package com.alibaba.sdk.android.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class CloudPushService {

    private static final String PREFS = "cloud_push_service";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_PHONE = "phone_number";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    /** Keeps the application context the service stores its state with. */
    public void attach(Context context) {
        if (context != null && this.context == null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public void register(Context context, CommonCallback callback) {
        attach(context);
        SharedPreferences prefs = prefs();
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        succeed(callback, deviceId);
    }

    /** The id given on registration, or null while this device has never registered. */
    public String getDeviceId() {
        return context == null ? null : prefs().getString(KEY_DEVICE_ID, null);
    }

    public void bindPhoneNumber(String phoneNumber, CommonCallback callback) {
        if (getDeviceId() == null) {
            fail(callback, "NOT_REGISTERED", "the push service is not registered");
        } else if (TextUtils.isEmpty(phoneNumber)) {
            fail(callback, "INVALID_PARAMETER", "phone number is empty");
        } else {
            prefs().edit().putString(KEY_PHONE, phoneNumber).apply();
            succeed(callback, phoneNumber);
        }
    }

    public void unbindPhoneNumber(CommonCallback callback) {
        if (getDeviceId() == null) {
            fail(callback, "NOT_REGISTERED", "the push service is not registered");
        } else {
            prefs().edit().remove(KEY_PHONE).apply();
            succeed(callback, null);
        }
    }

    /** Shows count on the launcher icon through the launchers' common badge broadcast. */
    public void setBadgeNum(Context context, int count) {
        attach(context);
        Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        badge.putExtra("badge_count", Math.max(0, count));
        badge.putExtra("badge_count_package_name", context.getPackageName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher != null) {
            badge.putExtra("badge_count_class_name", launcher.getClassName());
        }
        context.sendBroadcast(badge);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void succeed(CommonCallback callback, String response) {
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(response));
        }
    }

    private void fail(CommonCallback callback, String code, String message) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFailed(code, message));
        }
    }
}
