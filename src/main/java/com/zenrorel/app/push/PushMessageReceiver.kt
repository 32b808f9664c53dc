/*
 * Receives Alibaba Cloud push callbacks and turns them into in-app actions. Opening a notification
 * starts the warning detail screen when its JSON extras carry an alarmId. A displayed notification
 * or a data message sends a local broadcast on AppConst.MESSAGE_LOAD_ACTION, so listeners in the
 * same process can reload messages. The other callbacks only log or do nothing.
 */
package com.zenrorel.app.push

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.pages.warn.WarnDetailActivity
import com.zenrorel.app.utils.logger

class PushMessageReceiver:MessageReceiver() {

    override fun onNotificationOpened(
        ctx: Context?,
        title: String?,
        content: String?,
        ext: String?
    ) {
        logger.wtf("onNotificationOpened: $title|$content|$ext")
        // alarmId is read from the ext JSON, and the screen below is launched only when it is
        // non-empty and a Context is present.
        val alarmId = JsonUtils.getString(ext ?: "", "alarmId")
        val type = JsonUtils.getString(ext ?: "", "type")
        if (alarmId.isNotEmpty() && ctx!= null)
            WarnDetailActivity.launchNewTask(ctx, alarmId, false)
    }

    override fun onNotification(ctx: Context?, title: String?, content: String?, extras: Map<String?, String?>?) {
        logger.wtf("onNotification: $title,$content,$extras")
        val messageId = extras?.get("messageId")
        val type = extras?.get("type")
        if (ctx != null){
            // The broadcast carries the extras' messageId under "id" and type under "type", and
            // either is null when extras or its key is absent.
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent(AppConst.MESSAGE_LOAD_ACTION).apply {
                putExtra("id", messageId)
                putExtra("type", type)
            })
        }
    }

    override fun onNotificationRemoved(context: Context?, id: String?) {

    }

    override fun onMessage(ctx: Context?, message: CPushMessage?) {
        logger.wtf("pushMessage: ${message?.let { GsonUtils.toJson(it) }}")
        if (ctx != null){
            // Unlike onNotification, this broadcast has no id or type extras, so a receiver must
            // handle a bare reload request.
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent(AppConst.MESSAGE_LOAD_ACTION))
        }
    }

    override fun onNotificationClickedWithNoAction(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: String?
    ) {
    }

    override fun onNotificationReceivedInApp(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: Map<String?, String?>?,
        openType: Int,
        openActivity: String?,
        openUrl: String?
    ) {
        logger.wtf("onNotificationReceivedInApp: p1:$title, p2:$summary, p3:$extraMap, p4:$openType, p5:$openActivity, p6:$openUrl")
    }

    override fun showNotificationNow(
        context: Context?,
        extras: Map<String?, String?>?
    ): Boolean {
        // Returns true for every call, including a null extras map, without inspecting the extras.
        return true
    }
}
