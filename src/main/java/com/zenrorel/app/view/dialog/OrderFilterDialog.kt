/*
 * Builds a bottom-anchored filter panel for orders with three single-choice grids (station, order
 * status, timeout status) and a start/end date pair, and reports the chosen values through one
 * callback. The binding is inflated when the object is constructed, because init wires every
 * button and list on it. The popup itself is only built on first use by show, close or a button.
 * Each grid's selection lives in the checked flags of its CheckedText rows. Confirm reads the
 * checked ids and the two date texts, cancel clears them all, and both dismiss the popup before
 * invoking the callback set by setActionListener.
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
import com.zenrorel.app.databinding.DialogOrderFilterBinding
import com.zenrorel.app.model.CheckedText
import com.zenrorel.app.repository.presenter.OrderPresenter
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.CusFullScreenPopup
import top.garvovio.BR
import top.garvovio.utils.DatabindingAdapter

class OrderFilterDialog(private val ctx: Activity, var orderPresenter: OrderPresenter) {

    private val dialogWin by lazy {
        DialogOrderFilterBinding.inflate(LayoutInflater.from(ctx), null, false)
    }

    /**
     * Writes the picked date, formatted by toDateStr, straight into the start-date text, which is
     * what confirm later reads; this picker is created only when that text is first tapped.
     */
    private val mStartDateDialog by lazy {
        CommonDateDialog(ctx) {
            dialogWin.tvStartDate.text = it.toDateStr()
        }
            .apply {
                setTitle(StringUtils.getString(R.string.warn_filter_history_select_start_time))
            }
    }

    /**
     * Same as the start picker but fills the end-date text; the two dates are kept as independent
     * strings.
     */
    private val mEndDateDialog by lazy {
        CommonDateDialog(ctx) {
            dialogWin.tvEndDate.text = it.toDateStr()
        }
            .apply {
                setTitle(StringUtils.getString(R.string.warn_filter_history_select_end_time))
            }

    }

    /**
     * All three adapters share one item layout, and each row's checked flag is the selection state
     * that confirm and cancel work on.
     */
    private val mStationAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }

    private val mOrderStatusAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }

    private val mTimeoutAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }

    /**
     * Panel height is 80% of screen height, truncated, so a 2000 px screen gives 1600 px; the
     * constraints pin it to the bottom and both sides of the popup.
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

    private val dialog: CusFullScreenPopup by lazy {
        CusFullScreenPopup(ctx).apply {
            dimAmount(0.6f)
            // Tapping outside only dismisses, without calling the callback, so earlier selections
            // stay in the adapters for the next show.
            onBlankClick { dismiss() }
            addView(dialogWin.root, layoutParams)
        }
    }

    /**
     * Defaults to a no-op, so before setActionListener the buttons only dismiss the popup.
     */
    private var callback: (orderStationId: String, orderStatus: String, timeOutStatus: String, startDate: String, endDate: String, isReset: Boolean) -> Unit =
        { _, _, _, _, _, _ -> }

    init {
        // Unchecks every row and empties both dates in the UI, then reports empty strings for all
        // five filter values.
        dialogWin.btnCancel.click {
            mStationAdapter.data.forEach {
                it.checked = false
            }
            mStationAdapter.notifyDataSetChanged()
            mOrderStatusAdapter.data.forEach {
                it.checked = false
            }
            mOrderStatusAdapter.notifyDataSetChanged()
            mTimeoutAdapter.data.forEach {
                it.checked = false
            }
            mTimeoutAdapter.notifyDataSetChanged()
            dialogWin.tvStartDate.text = ""
            dialogWin.tvEndDate.text = ""
            dialog.dismiss()
            callback("", "", "", "", "", true)
        }

        dialogWin.btnConfirm.click {
            // find takes the first checked row, and the item click handlers uncheck the others
            // before checking one; a list with nothing checked sends an empty string.
            val station = mStationAdapter.data.find { it.checked }
            val orderStatus = mOrderStatusAdapter.data.find { it.checked }
            val timeout = mTimeoutAdapter.data.find { it.checked }
            val startDate = dialogWin.tvStartDate.text.toString()
            val endDate = dialogWin.tvEndDate.text.toString()
            dialog.dismiss()
            callback(
                station?.id ?: "",
                orderStatus?.id ?: "",
                timeout?.id ?: "",
                startDate,
                endDate,
                true
            )
        }

        // Closes without reporting, leaving selections as they are.
        dialogWin.btnClose.click {
            dialog.dismiss()
        }

        dialogWin.listStation.layoutManager = GridLayoutManager(ctx, 2)
        dialogWin.listStation.adapter = mStationAdapter
        // Tapping an already-checked item returns early, so a choice can be switched but not
        // cleared by tapping; only the cancel button clears it.
        mStationAdapter.setOnItemClickListener { _, _, pos ->
            val cur = mStationAdapter.getItem(pos)
            if (cur.checked) return@setOnItemClickListener
            mStationAdapter.data.forEach { it.checked = false }
            cur.checked = true
            mStationAdapter.notifyDataSetChanged()
        }
        // Station rows use name as the shown text and id as the value passed to the callback; a
        // null list from the presenter maps to null.
        orderPresenter.getStationNode { mStationAdapter.setList(it?.map { CheckedText(it.name, it.id) }?.toMutableList()) }


        dialogWin.listOrderStatus.layoutManager = GridLayoutManager(ctx, 3)
        dialogWin.listOrderStatus.adapter = mOrderStatusAdapter
        // Options come from the work_order_status dictionary, and each item's value, not its name,
        // becomes the reported id.
        mOrderStatusAdapter.setList(Dicts.getDictItems("work_order_status")?.map {
            CheckedText(
                it.name,
                it.value
            )
        })
        mOrderStatusAdapter.setOnItemClickListener { _, _, pos ->
            val cur = mOrderStatusAdapter.getItem(pos)
            if (cur.checked) return@setOnItemClickListener
            mOrderStatusAdapter.data.forEach { it.checked = false }
            cur.checked = true
            mOrderStatusAdapter.notifyDataSetChanged()
        }

        dialogWin.listTimeout.layoutManager = GridLayoutManager(ctx, 3)
        dialogWin.listTimeout.adapter = mTimeoutAdapter
        // Same pattern as order status, drawn from the work_order_timeout_status dictionary.
        mTimeoutAdapter.setList(Dicts.getDictItems("work_order_timeout_status")?.map {
            CheckedText(
                it.name,
                it.value
            )
        })
        mTimeoutAdapter.setOnItemClickListener { _, _, pos ->
            val cur = mTimeoutAdapter.getItem(pos)
            if (cur.checked) return@setOnItemClickListener
            mTimeoutAdapter.data.forEach { it.checked = false }
            cur.checked = true
            mTimeoutAdapter.notifyDataSetChanged()
        }

        // Date pickers are shown against the activity's decor view rather than the filter panel.
        dialogWin.tvStartDate.click { mStartDateDialog.show(ctx.window.decorView) }
        dialogWin.tvEndDate.click { mEndDateDialog.show(ctx.window.decorView) }
    }

    /**
     * Returns this so it can be chained after the constructor; a later call replaces the earlier
     * callback.
     */
    fun setActionListener(callback: (orderStationId: String, orderStatus: String, timeOutStatus: String, startDate: String, endDate: String, isReset: Boolean) -> Unit): OrderFilterDialog {
        this.callback = callback
        return this
    }

    fun show(anchorView: View) {
        // A repeated call is ignored while the popup is open.
        if (!dialog.isShowing) {
            dialog.show(anchorView)
        }
    }

    fun close() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
