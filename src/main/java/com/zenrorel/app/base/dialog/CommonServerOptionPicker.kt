/*
 * Shows a bottom-anchored wheel picker in a full-screen popup for CommonOptionPicker.OptionData
 * items and reports the confirmed one. mSelect tracks the option the wheel has settled on. Confirm
 * copies it into mCurrent and passes mSelect itself to the callback. Call updateData before
 * setCurrentValue, because setCurrentValue searches the stored list to scroll the wheel. show only
 * opens the popup and leaves both the wheel position and mSelect as they were.
 */
package com.zenrorel.app.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrorel.app.databinding.DialogCountryChinaPickerBinding
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.logger
import com.zenrorel.app.view.CusFullScreenPopup

class CommonServerOptionPicker (
    private val ctx: Context,
    /**
     * 选择器标题
     */
    val title: String = "",
    val callback: (CommonOptionPicker.OptionData) -> Unit = { }
) {
    /**
     * 选项列表
     */
    private var optionData:List<CommonOptionPicker.OptionData>? = null
    private val mSelect = CommonOptionPicker.OptionData()
    var mCurrent = CommonOptionPicker.OptionData()

    val current: CommonOptionPicker.OptionData
        get() = mCurrent

    private val dialogWin: DialogCountryChinaPickerBinding by lazy {
        DialogCountryChinaPickerBinding.inflate(LayoutInflater.from(ctx), null, false)
    }

    private val layoutParams:  ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
    }

    /** 弹窗对象 */
    private val dialog : CusFullScreenPopup by lazy {
        // Built on first show, when the binding's root is added once with the bottom-pinned
        // params.
        CusFullScreenPopup(ctx).also { dialog ->
            dialog.addView(dialogWin.root,layoutParams)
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
        // Only events with scroll false change mSelect, and a null data leaves it untouched.
        dialogWin.selectOptions.setOnWheelScrollListener { wheelPicker, scroll, position, data ->
            if(!scroll){
                logger.wtf("选择：${position} , ${data?.text} , scroll:${scroll}")
                data?.apply {
                    mSelect.text = text.also { mSelect.value = value }
                }
            }
        }
    }

    fun updateData(optionData: List<CommonOptionPicker.OptionData>) {
        dialogWin.selectOptions.setData(optionData)
        this.optionData = optionData
        // Seeds mSelect from the first item only while its text is empty; an empty list leaves it
        // unchanged.
        if(optionData.isNotEmpty()) {
            if(mSelect.text.isNotEmpty()) return
            mSelect.text = optionData[0].text
            mSelect.value = optionData[0].value
        }
    }

    fun setCurrentValue(optionData: CommonOptionPicker.OptionData) {
        mSelect.text = optionData.text
        mSelect.value = optionData.value
        mCurrent.text = optionData.text
        mCurrent.value = optionData.value
        var defPos = 0
        // The last item with a matching value wins. With no match, or before updateData has stored
        // a list, the wheel is centred on position 0.
        this.optionData?.forEachIndexed { index, item ->
            if(item.value == optionData.value){
                defPos = index
            }
        }
        dialogWin.selectOptions.scrollTargetPositionToCenter(defPos)
    }

    fun show(anchorView: View) {
        if(dialog.isShowing().not()) dialog.show(anchorView)
    }

}
