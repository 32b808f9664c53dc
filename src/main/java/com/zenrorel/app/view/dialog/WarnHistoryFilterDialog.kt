/*
 * Builds a popup anchored to the bottom of the screen for filtering alarm history. It holds five
 * single-choice grids (station, device type, alarm level, alarm status and duration) and two date
 * fields. Station options load asynchronously through WarnPresenter, and the other grids are
 * filled in init from Dicts or from fixed entries. Confirm passes the id of each grid's checked
 * item, or "" when none is checked, plus the date texts, to the callback registered with
 * setActionListener. Cancel clears everything and reports seven empty strings, while updateStatus
 * re-applies the checks from a StationParams.
 */
package com.zenrorel.app.view.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.dialog.CommonDateDialog
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.databinding.DialogWarnHistoryFilterBinding
import com.zenrorel.app.model.CheckedText
import com.zenrorel.app.repository.params.StationParams
import com.zenrorel.app.repository.presenter.WarnPresenter
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.CusFullScreenPopup
import top.garvovio.BR
import top.garvovio.utils.DatabindingAdapter

class WarnHistoryFilterDialog(
    private val ctx: Activity,
    var warnPresenter: WarnPresenter
) {
    /**
     * The picked date is formatted into the start field; the date dialog is only created the first
     * time that field is tapped.
     */
    private val mStartDateDialog by lazy {
        CommonDateDialog(ctx) {
            dialogWin.tvStartDate.text = it.toDateStr()
        }.apply { setTitle(StringUtils.getString(R.string.warn_filter_history_select_start_time)) }
    }
    private val mEndDateDialog by lazy {
        CommonDateDialog(ctx) {
            dialogWin.tvEndDate.text = it.toDateStr()
        }.apply { setTitle(StringUtils.getString(R.string.warn_filter_history_select_end_time)) }
    }
    /**
     * Inflated with no parent, and init touches it, so it is created during construction; its root
     * is added to the popup with layoutParams.
     */
    private val dialogWin by lazy {
        DialogWarnHistoryFilterBinding.inflate(LayoutInflater.from(ctx), null, false)
    }
    /**
     * All five adapters share one item layout and the BR.item binding variable; each item's
     * checked flag is the selection state and is changed in place.
     */
    private val mStationAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }
    private val mDeviceTypeAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }
    private val mWarnLevelAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }
    private val mAlarmStatusAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }
    private val mListTimesAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }
    /**
     * The height is 80% of the screen height, so a 2000 px screen gives 1600 px. The bottom, start
     * and end constraints pin the panel full width to the parent's bottom edge.
     */
    private val layoutParams by lazy {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            (ScreenUtils.getScreenHeight() * 0.8).toInt()
        ).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }
    /**
     * Tapping outside the panel dismisses it without calling the callback, so the current checks
     * and dates are kept for the next show.
     */
    private val dialog by lazy {
        CusFullScreenPopup(ctx).also {
            it.dimAmount(0.6f)
            it.onBlankClick {
                it.dismiss()
            }
            it.addView(dialogWin.root, layoutParams)
        }
    }

    init {
        // Cancel works as a reset: it unchecks every grid, empties both dates, dismisses, and then
        // reports empty values so the caller drops all filters.
        dialogWin.btnCancel.click {
            mStationAdapter.data.forEach {
                it.checked = false
            }
            mStationAdapter.notifyDataSetChanged()
            mDeviceTypeAdapter.data.forEach {
                it.checked = false
            }
            mDeviceTypeAdapter.notifyDataSetChanged()
            mWarnLevelAdapter.data.forEach {
                it.checked = false
            }
            mWarnLevelAdapter.notifyDataSetChanged()
            mAlarmStatusAdapter.data.forEach {
                it.checked = false
            }
            mAlarmStatusAdapter.notifyDataSetChanged()
            mListTimesAdapter.data.forEach {
                it.checked = false
            }
            mListTimesAdapter.notifyDataSetChanged()
            dialogWin.tvStartDate.text = ""
            dialogWin.tvEndDate.text = ""
            dialog.dismiss()
            callback("", "", "", "", "", "", "")
        }
        dialogWin.btnConfirm.click {
            // The click listeners keep at most one checked item per grid, so firstOrNull returns
            // that selection or null, which becomes "".
            val station = mStationAdapter.data.firstOrNull { it.checked }
            val deviceType = mDeviceTypeAdapter.data.firstOrNull { it.checked }
            val warnLevel = mWarnLevelAdapter.data.firstOrNull { it.checked }
            val alarmStatus = mAlarmStatusAdapter.data.firstOrNull { it.checked }
            // The date texts are passed as displayed: empty if never picked, and with no check
            // that the start comes before the end.
            val startTime: String = dialogWin.tvStartDate.text.toString()
            val endTime = dialogWin.tvEndDate.text.toString()
            val leastTime = mListTimesAdapter.data.firstOrNull { it.checked }
            dialog.dismiss()
            callback(
                station?.id ?: "",
                deviceType?.id ?: "",
                warnLevel?.id ?: "",
                alarmStatus?.id ?: "",
                startTime,
                endTime,
                leastTime?.id ?: ""
            )
        }
        dialogWin.btnClose.click {
            dialog.dismiss()
        }
        // The station grid uses two columns; the other grids use three.
        dialogWin.listStation.layoutManager = GridLayoutManager(ctx, 2)
        dialogWin.listStation.adapter = mStationAdapter
        // Single choice: tapping the item that is already checked does nothing, so a choice can't
        // be cleared this way. Only cancel or updateStatus uncheck everything. Otherwise all items
        // are unchecked, then the tapped one is checked.
        mStationAdapter.setOnItemClickListener { _, _, position ->
            val item = mStationAdapter.getItem(position)
            if (item.checked) return@setOnItemClickListener
            mStationAdapter.data.forEach {
                it.checked = false
            }
            item.checked = true
            mStationAdapter.notifyDataSetChanged()
        }
        // The station list appears only when the presenter answers, and a null answer passes null
        // to setList. Until then the grid is empty, so an earlier updateStatus finds no station to
        // check.
        warnPresenter.getStationNode {
            mStationAdapter.setList(it?.map { CheckedText(it.name, it.id) }?.toMutableList())
        }

        dialogWin.listDeviceType.layoutManager = GridLayoutManager(ctx, 3)
        dialogWin.listDeviceType.adapter = mDeviceTypeAdapter
        // Device types come from the "product_category" dictionary, with the entry's name as the
        // label and its value as the id sent on confirm.
        mDeviceTypeAdapter.setList(
            Dicts.getDictItems("product_category")?.map { CheckedText(it.name, it.value) }
        )
        mDeviceTypeAdapter.setOnItemClickListener { _, _, position ->
            val item = mDeviceTypeAdapter.getItem(position)
            if (item.checked) return@setOnItemClickListener
            mDeviceTypeAdapter.data.forEach {
                it.checked = false
            }
            item.checked = true
            mDeviceTypeAdapter.notifyDataSetChanged()
        }

        dialogWin.listWarnLevel.layoutManager = GridLayoutManager(ctx, 3)
        dialogWin.listWarnLevel.adapter = mWarnLevelAdapter
        mWarnLevelAdapter.setList(
            Dicts.getDictItems("alarm_level")?.map { CheckedText(it.name, it.value) }
        )
        mWarnLevelAdapter.setOnItemClickListener { _, _, position ->
            val item = mWarnLevelAdapter.getItem(position)
            if (item.checked) return@setOnItemClickListener
            mWarnLevelAdapter.data.forEach {
                it.checked = false
            }
            item.checked = true
            mWarnLevelAdapter.notifyDataSetChanged()
        }

        dialogWin.listAlarmStatus.layoutManager = GridLayoutManager(ctx, 3)
        dialogWin.listAlarmStatus.adapter = mAlarmStatusAdapter
        mAlarmStatusAdapter.setList(
            Dicts.getDictItems("alarm_status")?.map { CheckedText(it.name, it.value) }
        )
        mAlarmStatusAdapter.setOnItemClickListener { _, _, position ->
            val item = mAlarmStatusAdapter.getItem(position)
            if (item.checked) return@setOnItemClickListener
            mAlarmStatusAdapter.data.forEach {
                it.checked = false
            }
            item.checked = true
            mAlarmStatusAdapter.notifyDataSetChanged()
        }

        dialogWin.listTimes.layoutManager = GridLayoutManager(ctx, 3)
        dialogWin.listTimes.adapter = mListTimesAdapter
        // Each duration id is a comma-separated string such as "12,24". It is sent verbatim as
        // leastTime and compared as-is against params.leastTime in updateStatus.
        mListTimesAdapter.setList(
            arrayListOf(
                CheckedText(ctx.getString(R.string.least_time_dict_lt12), ",12"),
                CheckedText(ctx.getString(R.string.least_time_dict_12_24), "12,24"),
                CheckedText(ctx.getString(R.string.least_time_dict_24_48), "24,48"),
                CheckedText(ctx.getString(R.string.least_time_dict_gt48), "48,0")
            )
        )
        mListTimesAdapter.setOnItemClickListener { _, _, position ->
            val item = mListTimesAdapter.getItem(position)
            if (item.checked) return@setOnItemClickListener
            mListTimesAdapter.data.forEach {
                it.checked = false
            }
            item.checked = true
            mListTimesAdapter.notifyDataSetChanged()
        }

        // Both date pickers are shown against the activity's decor view.
        dialogWin.tvStartDate.click {
            mStartDateDialog.show(ctx.window.decorView)
        }
        dialogWin.tvEndDate.click {
            mEndDateDialog.show(ctx.window.decorView)
        }
    }

    /**
     * For each grid, clears all checks, then checks the item whose id equals the matching params
     * field. With no match (for example an empty id, or stations not yet loaded) the grid stays
     * unchecked. The date fields are left unchanged.
     */
    fun updateStatus(params: StationParams) {
        mStationAdapter.data.forEach {
            it.checked = false
        }
        mStationAdapter.data.firstOrNull { it.id == params.stationIdSet }?.let {
            it.checked = true
        }
        mStationAdapter.notifyDataSetChanged()

        mDeviceTypeAdapter.data.forEach {
            it.checked = false
        }
        mDeviceTypeAdapter.data.firstOrNull { it.id == params.type }?.let {
            it.checked = true
        }
        mDeviceTypeAdapter.notifyDataSetChanged()

        mWarnLevelAdapter.data.forEach {
            it.checked = false
        }
        mWarnLevelAdapter.data.firstOrNull { it.id == params.level }?.let {
            it.checked = true
        }
        mWarnLevelAdapter.notifyDataSetChanged()

        mAlarmStatusAdapter.data.forEach {
            it.checked = false
        }
        mAlarmStatusAdapter.data.firstOrNull { it.id == params.status }?.let {
            it.checked = true
        }
        mAlarmStatusAdapter.notifyDataSetChanged()

        mListTimesAdapter.data.forEach {
            it.checked = false
        }
        mListTimesAdapter.data.firstOrNull { it.id == params.leastTime }?.let {
            it.checked = true
        }
        mListTimesAdapter.notifyDataSetChanged()
    }

    /**
     * The default does nothing, so confirm or cancel before setActionListener only dismisses the
     * popup.
     */
    private var callback: (station: String, deviceType: String, warnLevel: String, alarmStatus: String, startTime: String, endTime: String, leastTime: String) -> Unit = { _, _, _, _, _, _, _ -> }
    /**
     * Returns this so the call can be chained after construction.
     */
    fun setActionListener(callback: (station: String, deviceType: String, warnLevel: String, alarmStatus: String, startTime: String, endTime: String, leastTime: String) -> Unit): WarnHistoryFilterDialog {
        this.callback = callback
        return this
    }

    /**
     * Guards against showing twice; the first call also builds the popup through the lazy dialog.
     */
    fun show(anchorView: View) {
        if (!dialog.isShowing) dialog.show(anchorView)
    }

    /**
     * Dismisses only while showing, so calling it repeatedly is harmless.
     */
    fun close() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
