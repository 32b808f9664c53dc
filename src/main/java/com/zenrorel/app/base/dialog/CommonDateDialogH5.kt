/*
 * Wraps a wheel date picker in a full-width popup pinned to the bottom edge and hands the chosen
 * year, month and day to the callback on confirm. Construction inflates the layout, switches to
 * month mode only when dateType is "MONTH", applies the range, seeds the pending SelectValue with
 * today and wires the listeners. Each wheel change overwrites that pending value in place.
 * setCurrentData may replace both the picker default and the pending value before show. Cancel
 * dismisses without calling back.
 */
package com.zenrorel.app.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.TimeUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.zenrorel.app.databinding.DialogDatetimepickerBinding
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.CusFullScreenPopup
import java.util.Calendar

class CommonDateDialogH5(
    val ctx: Context,
    val dateType: String,
    val startDate: DateEntity? = DateEntity.target(1920, 1, 1),
    val endDate: DateEntity? = DateEntity.today(),
    val callback: (selectValue: SelectValue) -> Unit
) {
    /**
     * Pending selection. It is null only until initData runs inside init, so the non-null
     * assertions in the listener and in the confirm handler hold once the object is constructed.
     */
    private var selectValue: SelectValue? = null

    private val dialogWin by lazy {
        DialogDatetimepickerBinding.inflate(LayoutInflater.from(ctx))
    }
    /**
     * Full width and wrap-content height, constrained to the parent's bottom, start and end, so
     * the picker sits along the bottom edge.
     */
    private val layoutParams by lazy {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }
    private val dialog by lazy {
        CusFullScreenPopup(ctx).apply {
            addView(dialogWin.root, layoutParams)
        }
    }

    init {
        dialogWin.datePicker.yearWheelView.curtainCorner = 4
        dialogWin.datePicker.dayWheelView.curtainCorner = 5

        // Exact, case-sensitive match. Any other dateType leaves the picker in its default mode.
        if (dateType == "MONTH") {
            dialogWin.datePicker.setDateMode(1)
        }

        initData()
        // Reads the selectValue property on every event. After setCurrentData swaps in a new
        // object, wheel moves update that new object.
        dialogWin.datePicker.setOnDateSelectedListener { year, month, day ->
            selectValue!!.run {
                this.year = year
                this.month = month
                this.day = day
            }
        }
        dialogWin.btnCancel.click {
            dialog.dismiss()
        }
        // Passes the live SelectValue instance, not a copy, so wheel moves after confirm also
        // change the object the callback received.
        dialogWin.btnConfirm.click {
            dialog.dismiss()
            callback(selectValue!!)
        }
    }

    private fun initData() {
        dialogWin.datePicker.setRange(startDate, endDate)
        dialogWin.datePicker.setDefaultValue(DateEntity.today())
        val calendar: Calendar = Calendar.getInstance()
        // Seeds selectValue with today only once, matching the default set above, so confirming
        // without scrolling returns today (or the date later given to setCurrentData).
        if (selectValue == null) {
            selectValue = SelectValue(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    data class SelectValue(
        var year: Int = 2023,
        var month: Int = 7,
        var day: Int = 13
    ){
        /**
         * Only month and day are padded. For example, year 5, month 3, day 9 gives "5-03-09".
         */
        fun toDateStr(): String {
            return "$year-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"
        }
        fun toMonthStr(): String {
            return "$year-${month.toString().padStart(2, '0')}"
        }
        fun toYearStr():String{
            return year.toString()
        }
    }

    fun setTitle(title:String){
        dialogWin.title.text = title
    }

    /**
     * Expects "yyyy-MM-dd". Any exception is printed and swallowed. If it is thrown before the new
     * SelectValue is built, the earlier pending value and picker default stay as they were.
     */
    fun setCurrentData(date: String) {
        try {
            val targetDate = DateEntity.target(TimeUtils.string2Date(date, "yyyy-MM-dd"))
            selectValue = SelectValue(targetDate.year, targetDate.month, targetDate.day)
            dialogWin.datePicker.setDefaultValue(targetDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The isShowing guard keeps a repeated call from showing the popup again while it is already
     * visible.
     */
    fun show(anchorView: View) {
        if (!dialog.isShowing) {
            dialog.show(anchorView)
        }
    }
}
