/*
 * Shows a year, month and day wheel in a popup, limited to dates from 1920-01-01 to endDate, and
 * hands back a SelectValue on confirm. During init, initData seeds selectValue with today's date.
 * setCurrentData can replace it and move the wheel, so it has to be called before show to preset a
 * date. The date listener changes that instance in place, and confirm passes it to callback.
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

class CommonDateDialog(
    val ctx: Context, val endDate: DateEntity = DateEntity.today(), val callback: (SelectValue) -> Unit
) {
    /**
     * The month is 1-based, since initData adds 1 to Calendar.MONTH. toDateStr zero-pads month and
     * day, so 2023, 7, 3 gives "2023-07-03".
     */
    data class SelectValue(
        var year: Int = 2023,
        var month: Int = 7,
        var day: Int = 13
    ) {
        fun toDateStr(): String {
            return "${year}-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"
        }
    }

    private val dialogWin by lazy {
        DialogDatetimepickerBinding.inflate(LayoutInflater.from(ctx))
    }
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

    /**
     * This is null only until initData runs inside init, and the listener and confirm dereference
     * it with !! afterwards.
     */
    private var selectValue: SelectValue? = null

    init {
        // 更换特定部分的 矩形圆角
        dialogWin.datePicker.yearWheelView.setCurtainCorner(4)
        dialogWin.datePicker.dayWheelView.setCurtainCorner(5)
        // It has to run before the listener is attached, so that selectValue exists before any
        // date event.
        initData()
        // These updates go to whichever instance setCurrentData last assigned.
        dialogWin.datePicker.setOnDateSelectedListener { year, month, day ->
            selectValue!!.year = year
            selectValue!!.month = month
            selectValue!!.day = day
        }
        dialogWin.btnCancel.click {
            dialog.dismiss()
        }
        dialogWin.btnConfirm.click {
            dialog.dismiss()
            // The callback receives the same mutable object that later wheel moves keep updating.
            callback(selectValue!!)
        }
    }

    fun setTitle(title: String) {
        dialogWin.title.text = title
    }

    private fun initData() {
        val startDate = DateEntity.target(1920, 1, 1)
        dialogWin.datePicker.setRange(startDate, endDate)
        // Both the wheel and selectValue start at today, so they agree until the user moves the
        // wheel.
        dialogWin.datePicker.setDefaultValue(DateEntity.today())

        val calendar = Calendar.getInstance()
        // Starts at today; setCurrentData later moves both the wheel and selectValue.
        selectValue = selectValue ?: SelectValue(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH) + 1,
            day = calendar.get(Calendar.DATE)
        )
    }

    /**
     * 默认是今天 需要在 调用前 setCurrentData(2023-01-01) 设置
     */
    fun setCurrentData(date: String) {
        // For example, "2023-01-05" gives SelectValue(2023, 1, 5) and moves the wheel there. Any
        // exception is printed and swallowed, and if it happens before the new SelectValue is
        // assigned, the earlier selection stays.
        try {
            val parsedDate = TimeUtils.string2Date(date, "yyyy-MM-dd")
            selectValue = DateEntity.target(parsedDate).let { SelectValue(it.year, it.month, it.day) }
            dialogWin.datePicker.setDefaultValue(DateEntity.target(parsedDate))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The check stops a second show while the popup is already open.
     */
    fun show(anchorView: View) {
        if (!dialog.isShowing) {
            dialog.show(anchorView)
        }
    }
}
