/*
 * Presents a single-column option wheel in a bottom-pinned full-screen popup and returns the
 * confirmed OptionData through the callback. It keeps two selections. mSelect is the pending
 * choice, updated as the wheel moves. mCurrent is the last confirmed or preset value. Confirm
 * copies mSelect into mCurrent before calling back; cancel leaves mCurrent untouched. Data should
 * be supplied through updateData before show, since show looks up mCurrent's value in that list to
 * position the wheel.
 */
package com.zenrorel.app.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrorel.app.databinding.DialogSinglePickerBinding
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.CusFullScreenPopup

class CommonOptionPicker(
    private val ctx: Context,
    val title: String = "",
    val callback: (selectValue: OptionData) -> Unit = {}
) {
    // Holds the last list given to updateData. While it is null, show leaves the wheel at position
    // 0 and does not touch mSelect.
    private var optionData: List<OptionData>? = null
    // The same instance is passed to every callback, so a later wheel move changes the object an
    // earlier callback received.
    private val mSelect = OptionData()
    // Confirm and setCurrentValue copy fields into whatever object this holds instead of replacing
    // it, so an object assigned from outside gets mutated.
    var mCurrent: OptionData = OptionData()

    private val dialogWin by lazy {
        DialogSinglePickerBinding.inflate(LayoutInflater.from(ctx), null, false)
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

    init {
        dialogWin.btnCancel.click {
            dialog.dismiss()
        }
        dialogWin.btnConfirm.click {
            dialog.dismiss()
            mCurrent.text = mSelect.text
            mCurrent.value = mSelect.value
            callback(mSelect)
        }
        dialogWin.title.text = title

        // Items that are not OptionData are ignored. Text and value are copied into mSelect rather
        // than keeping a reference to the item.
        dialogWin.selectOptions.setOnOptionSelectedListener { position, item ->
            if (item != null && item is OptionData) {
                mSelect.text = "${item.text}"
                mSelect.value = "${item.value}"
            }
        }
    }

    fun updateData(optionData: List<OptionData>) {
        dialogWin.selectOptions.setData(optionData)
        this.optionData = optionData
        // Seeds only while the pending text is empty. A choice already set by setCurrentValue or
        // the wheel survives a data refresh. An empty list leaves mSelect as it was.
        if (optionData.isNotEmpty() && mSelect.text.isEmpty()) {
            mSelect.text = optionData[0].text
            mSelect.value = optionData[0].value
        }
    }

    fun setCurrentValue(optionData: OptionData) {
        mSelect.text = optionData.text
        mSelect.value = optionData.value
        mCurrent.text = optionData.text
        mCurrent.value = optionData.value
        // The wheel is matched by the option's text through toString, while show matches the list
        // by value.
        dialogWin.selectOptions.setDefaultValue(optionData.toString())
    }

    fun getCurrent(): OptionData {
        return mCurrent
    }

    fun show(anchorView: View) {
        if(!dialog.isShowing) {
            dialog.show(anchorView)
        }
        // If there is no data or no value matches, the wheel goes to position 0. With duplicate
        // values, the last match wins. The pending choice goes back to that item, so one scrolled
        // to and cancelled is not returned by a later confirm.
        var currentIndex = 0
        optionData?.forEachIndexed { index, it ->
            if (it.value == mCurrent.value) {
                currentIndex = index
            }
        }
        dialogWin.selectOptions.setDefaultPosition(currentIndex)
        optionData?.getOrNull(currentIndex)?.let { mSelect.text = it.text; mSelect.value = it.value }
    }

    open class OptionData(
        var text: String = "",
        var value: String = "",
        var icon: Int = -1,
        var countryCode: String = ""
    ) {
        /**
         * Returns text, which setCurrentValue relies on when it passes the option to the wheel's
         * setDefaultValue.
         */
        override fun toString(): String {
            return text
        }
    }
}
