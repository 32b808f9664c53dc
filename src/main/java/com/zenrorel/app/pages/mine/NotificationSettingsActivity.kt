/*
 * Lets the user turn push notifications on or off with the cbAuto checkbox, and shows a warning
 * when notifications are disabled at the system level. initData loads the stored state from
 * MessagePresenter into the checkbox. Each change of the checkbox is sent back together with the
 * push service's device id, and onResume checks the system setting again.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.PermissionUtils
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityNotificationSettingsBinding
import com.zenrorel.app.repository.presenter.MessagePresenter
import com.zenrorel.app.utils.click
import java.lang.ref.WeakReference

class NotificationSettingsActivity : BaseActivity<ActivityNotificationSettingsBinding>() {

    companion object {
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, NotificationSettingsActivity::class.java))
        }
    }

    override fun createContentView(): ActivityNotificationSettingsBinding {
        return ActivityNotificationSettingsBinding.inflate(layoutInflater)
    }

    private val mMessagePresenter by lazy {
        val model = ViewModelProvider(this).get(MessagePresenter::class.java)
        model.setView(WeakReference(this))
        model
    }


    /**
     * Evaluated again on each resume, so the warning goes away once the user turns notifications
     * on in system settings.
     */
    override fun onResume() {
        super.onResume()
        binding?.apply {
            this.layerNotificationPermission.visibility =
                if (!NotificationUtils.areNotificationsEnabled() && cbAuto.isChecked)
                    View.VISIBLE else View.GONE
        }
    }

    override fun initData() {
        loadPushServiceStatus()
    }

    private fun loadPushServiceStatus() {
        mMessagePresenter.getPushStatus {
            binding?.apply {
                // Null and false both leave the box unchecked. If the change listener is already
                // attached, a change of state here fires it and sends the status again.
                cbAuto?.isChecked = (it == true)
            }
        }
    }

    override fun initListeners() {
        binding?.apply {

            layerNotificationPermission.click {
                PermissionUtils.launchAppDetailsSettings()
            }

            // The result of setPushStatus is ignored, so nothing here reacts to its outcome and
            // the checkbox stays as the user set it.
            cbAuto.setOnCheckedChangeListener { view, isChecked ->
                layerNotificationPermission.visibility =
                    if (!NotificationUtils.areNotificationsEnabled() && isChecked) View.VISIBLE else View.GONE

                val pushService = PushServiceFactory.getCloudPushService()

                mMessagePresenter.setPushStatus(pushService.deviceId, isChecked) {
                }

            }
        }


    }
}
