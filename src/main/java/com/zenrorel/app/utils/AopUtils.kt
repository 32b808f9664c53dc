/*
 * Intercepts matched method calls through the AOP library's MatchClassMethod hook. Before each
 * call goes ahead, it reads a token from the call's arguments and schedules a local
 * ACTION_TOKEN_ACK broadcast after 5000 ms, with the token under TAG_TOKEN.
 */
package com.zenrorel.app.utils

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.Utils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import top.garvovio.http.delayUI

class AopUtils : MatchClassMethod {

    companion object {
        val ACTION_TOKEN_ACK = "ACTION_TOKEN_ACK"

        val TAG_TOKEN = "TAG_TOKEN"
    }

    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        try {
            val token = joinPoint.originalArgs?.let {
                // The third original argument, when non-null, is the token. With fewer arguments
                // this throws, and the call still proceeds after the catch.
                if (it[2] != null) {
                    it[2].toString()
                } else null
            }
            delayUI(5 * 1000) {
                val local = LocalBroadcastManager.getInstance(Utils.getApp())
                val intent = Intent(ACTION_TOKEN_ACK)
                intent.putExtra(TAG_TOKEN, token)
                local.sendBroadcast(intent)
            }
            logger.wtf("我被拦截了:${methodName}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This sits outside the try, so an error while reading the token or scheduling the
        // broadcast never stops the original method from running.
        return joinPoint.proceed()
    }
}
