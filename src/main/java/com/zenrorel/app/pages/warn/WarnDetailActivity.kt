/*
 * Shows the details of one alarm, named by an id in the launching intent, and lets a permitted
 * user acknowledge it or start a work order for it. initData asks the presenter for the detail and
 * fills the views in updateUI. Acknowledging goes through a confirmation dialog and then the
 * presenter's alarmAck, whose callback re-runs initData so the shown state is reloaded. The
 * history flag only changes which rows are visible.
 */
package com.zenrorel.app.pages.warn

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CommonAlertDialog
import com.zenrorel.app.databinding.ActivityWarnDetailBinding
import com.zenrorel.app.pages.station.StationDetailsActivity
import com.zenrorel.app.repository.model.WarnInfo
import com.zenrorel.app.repository.presenter.WarnPresenter
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.orElse
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

class WarnDetailActivity : BaseActivity<ActivityWarnDetailBinding>() {
    // Presenter is bound to this activity as its view
    private val mWarnPresenter by lazy {
        // ViewModelProvider returns the same presenter across configuration changes, and the
        // WeakReference lets it point back at this activity without keeping it from being
        // collected.
        val model = ViewModelProvider(this).get(WarnPresenter::class.java)
        model.setView(WeakReference(this))
        model
    }

    /**
     * A missing extra gives an empty id, which is still passed to the presenter unchanged.
     */
    private val mWarnId by lazy { intent.getStringExtra(TAG_ID).orEmpty() }
    private val isHistory by lazy { intent.getBooleanExtra(TAG_HISTORY, false) }

    companion object {
        private const val TAG_ID = "TAG_ID"
        private const val TAG_HISTORY = "TAG_HISTORY"

        fun launch(ctx: Context, id: String, history: Boolean = false) {
            val intent = Intent(ctx, WarnDetailActivity::class.java)
            intent.putExtra(TAG_ID, id)
            intent.putExtra(TAG_HISTORY, history)
            ctx.startActivity(intent)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as an application or
         * service context, start this screen.
         */
        fun launchNewTask(ctx: Context, id: String, history: Boolean = false) {
            val intent = Intent(ctx, WarnDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(TAG_ID, id)
            intent.putExtra(TAG_HISTORY, history)
            ctx.startActivity(intent)
        }
    }

    /**
     * Built once, on the first tap of the acknowledge button, and reused after that.
     */
    private val confirmDialog by lazy {
        CommonAlertDialog(this).apply {
            setTitle(getString(R.string.warn_dialog_title))
            setMessage(getString(R.string.warn_dialog_content))
            setCancelText(getString(R.string.logout_cancel))
            setConfirmText(getString(R.string.logout_confirm))
            this.setActionListener {
                // Only a true result from the listener acknowledges the alarm; any other result
                // leaves it untouched.
                if (it) {
                    mWarnPresenter.alarmAck(mWarnId) {
                        initData()
                    }
                }
            }
        }
    }

    override fun createContentView(): ActivityWarnDetailBinding {
        return ActivityWarnDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A null detail leaves the views as they were.
        mWarnPresenter.getWarnDetail(mWarnId) {
            if (it != null) {
                updateUI(it)
            }
        }
    }

    override fun initListeners() {
        binding?.apply {
            btnAck.click { confirmDialog.show(window.decorView) }
            tvCreateWorkOrder.setOnClickListener { handleCreateWorkOrder() }
        }
    }

    /**
     * Wraps the single id as a one-element array, for example [{"id":"42"}], and opens the station
     * screen in "create" mode.
     */
    private fun handleCreateWorkOrder() {
        val array = JSONArray()
        val obj = JSONObject()
        obj.put("id", mWarnId)
        array.put(obj)
        StationDetailsActivity.launch(this, array.toString(), "create", "", "", "")
    }


    private fun updateUI(item: WarnInfo) {
        binding?.apply {
            // The end-time and alarm-type rows appear only in history mode.
            layerEndTime.isVisible = isHistory
            dividerEndTime.isVisible = isHistory
            layerAlarmType.isVisible = isHistory
            dividerAlarmType.isVisible = isHistory
            tvWarnPlace.text = item.metricInfo
            // The place row is shown only when the type is exactly "BMS".
            warnPlaceDivider.isVisible = item.type == "BMS"
            layerWarnPlace.isVisible = item.type == "BMS"
            tvStationName.text = item.stationName
            tvDeviceType.text = item.typeText
            tvBelongUnit.text = item.nodeName
            tvWarnObj.text = item.deviceName
            tvMetricName.text = item.metricName
            tvRealValue.text = item.alarmValue
            tvWarnContent.text = item.content
            tvWarnLevel.text = item.levelText
            tvWarnLevel.setTextColor(item.levelColor)
            ivWarnIcon.setImageDrawable(item.levelIcon)
            tvWarnType.text = item.subTypeText
            tvWarnStartDate.text = item.startDateText
            tvWarnEndDate.text = item.endDateText
            tvAlarmType.text = item.alermTypeText
            tvWarnConfirmPerson.text = item.ackBy.orElse { "--" }
            // A null hasAck reads as not acknowledged here.
            tvWarnOperate.text = getString(if (item.hasAck == true) R.string.warn_detail_had_ack else R.string.warn_detail_not_ack)
            tvWarnConfirmDate.text = item.ackDateText.orElse { "--" }

            // Needs hasAck to be exactly false, so a null hasAck shows "not acknowledged" text but
            // still hides the button; a missing user also hides it.
            btnAck.isVisible = UserCache.getUser()?.alarmManage == true && item.hasAck == false
            // Depends only on the work-order permission, not on whether the alarm is acknowledged.
            tvCreateWorkOrder.isVisible = UserCache.getUser()?.workOrderManage == true
        }
    }
}
