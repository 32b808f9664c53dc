package com.zenrorel.app.configs

import android.app.Application
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.ThreadUtils
import com.zenrorel.app.utils.logger

/**
 * Starts the push SDK and registers this device. [onRegistered] runs on the main thread with the
 * push service once registration has succeeded (its deviceId is then set); a failed registration
 * is only logged, and onRegistered does not run.
 */
fun init(app: Application, onRegistered: (CloudPushService) -> Unit) {
    PushServiceFactory.init(app)
    val pushService = PushServiceFactory.getCloudPushService()
    pushService.register(app, object : CommonCallback {
        override fun onSuccess(response: String?) {
            logger.wtf("push registered, deviceId:${pushService.deviceId}")
            ThreadUtils.runOnUiThread { onRegistered(pushService) }
        }

        override fun onFailed(errorCode: String?, errorMessage: String?) {
            logger.wtf("push register failed: $errorCode $errorMessage")
        }
    })
}
