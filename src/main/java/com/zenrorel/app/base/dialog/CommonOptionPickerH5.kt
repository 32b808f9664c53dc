/*
 * Shows a bottom-anchored wheel picker in a full-screen popup and reports the confirmed option.
 * Two OptionData holders split the state: mSelect follows the wheel while it turns, and mCurrent
 * receives the wheel's value only when confirm is tapped. Callers feed the list with updateData
 * and may preset a value with setCurrentValue. They then call show, which moves the wheel to the
 * item matching mCurrent.
 */
package com.zenrorel.app.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrorel.app.databinding.DialogSinglePickerH5Binding
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.CusFullScreenPopup

class CommonOptionPickerH5 (
    private val ctx: Context,
    /**
     * 选择器标题
     */
    val title: String = "",
    val callback: (OptionData) -> Unit = { }
) {
    // toString returns only text, and setCurrentValue passes that string to the wheel as its
    // default, so the default is matched by label rather than by value.
    open class OptionData(var text:String="",var value:String="",var icon:Int=-1){
        override fun toString(): String {
            return text
        }
    }

    /**
     * 选项列表
     */
    private var optionData:List<OptionData>? = null
    private val mSelect = OptionData()
    var mCurrent = OptionData()

    val current: OptionData
        get() = mCurrent

    private val dialogWin: DialogSinglePickerH5Binding by lazy {
        DialogSinglePickerH5Binding.inflate(LayoutInflater.from(ctx), null, false)
    }

    // Full width, pinned to the parent's bottom and both sides, so the panel sits at the bottom of
    // the popup.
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
        CusFullScreenPopup(ctx).also { dialog ->
            dialog.addView(dialogWin.root,layoutParams)
        }
    }

    init {
        // Only closes; show sets mSelect back to the item it turns the wheel to, so a cancelled
        // choice is not committed by a later confirm.
        dialogWin.btnCancel.click {
            dialog.dismiss()
        }
        // The fields are copied, so mCurrent keeps its identity. The callback receives mSelect
        // itself, and later wheel moves overwrite its fields.
        dialogWin.btnConfirm.click {
            dialog.dismiss()
            mCurrent.text = mSelect.text
            mCurrent.value = mSelect.value
            callback(mSelect)
        }
        dialogWin.title.text = title
        dialogWin.selectOptions.setOnOptionSelectedListener { _, data ->
            if(data is OptionData)  mSelect.text = data.text.also { mSelect.value = data.value }
        }
    }

    fun updateData(optionData: List<OptionData>) {
        dialogWin.selectOptions.setData(optionData)
        this.optionData = optionData
        // Seeds mSelect from the first item only while its text is empty. Passing [C] after [A, B]
        // keeps A, and an empty list changes nothing.
        if(optionData.isNotEmpty()) {
            if(mSelect.text.isNotEmpty()) return
            mSelect.text = optionData[0].text
            mSelect.value = optionData[0].value
        }
    }

    fun setCurrentValue(optionData: OptionData) {
        mSelect.text = optionData.text
        mSelect.value = optionData.value
        mCurrent.text = optionData.text
        mCurrent.value = optionData.value
        dialogWin.selectOptions.setDefaultValue(optionData.toString())
    }

    fun show(anchorView: View) {
        if(dialog.isShowing().not()) dialog.show(anchorView)
        var defIndex = 0
        // There is no early exit, so the last item whose value equals mCurrent.value wins. For
        // values 1, 2, 2 with current 2 the index is 2; with no match or no list it stays 0.
        optionData?.forEachIndexed { index, optionData ->
            if(optionData.value == mCurrent.value){
                defIndex = index
            }
        }
        dialogWin.selectOptions.setDefaultPosition(defIndex)
        optionData?.getOrNull(defIndex)?.let { mSelect.text = it.text; mSelect.value = it.value }
    }

}
