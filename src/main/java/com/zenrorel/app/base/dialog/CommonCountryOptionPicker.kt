/*
 * Shows a scrolling list of country options in a popup and reports the option the user confirms.
 * The wheel's scroll listener copies each settled item into mSelect, and confirm copies mSelect
 * into mCurrent and passes mSelect to the callback. updateData loads the list and seeds mSelect
 * with the first entry when nothing has been selected yet. setCurrentValue sets both holders and,
 * for a few exact text and language pairs, scrolls the wheel. The binding is inflated during
 * construction, because init uses it, while the popup is created on first use.
 */
package com.zenrorel.app.base.dialog

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LanguageUtils
import com.zenrorel.app.databinding.DialogCountryChinaPickerBinding
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.logger
import com.zenrorel.app.view.CusFullScreenPopup

class CommonCountryOptionPicker(
    private val ctx: Context,
    val title: String = "",
    val callback: (CommonOptionPicker.OptionData) -> Unit = {}) {
    // Copy of the last list passed to updateData, kept beside the wheel's own data.
    private var optionData: List<CommonOptionPicker.OptionData>? = null
    private val dialogWin by lazy {
        DialogCountryChinaPickerBinding.inflate(LayoutInflater.from(ctx), null, false)
    }
    // The content fills the width, wraps its height and is constrained to the parent's bottom,
    // start and end.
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
    // Built on the first show or button tap, and the inflated root is added only at that point.
    private val dialog by lazy {
        CusFullScreenPopup(ctx).apply {
            addView(dialogWin.root, layoutParams)
        }
    }

    // 内部用
    private val mSelect = CommonOptionPicker.OptionData()

    // 指示当前选中项  在用户按下确认或调用 setCurrentValue 时更新,不是总是与滚动选中项相同的
    var mCurrent = CommonOptionPicker.OptionData()
    val current get() = mCurrent

    init {
        dialogWin.btnCancel.click {
            dialog.dismiss()
        }
        // Copying field by field keeps mCurrent a separate object, so later scrolls that change
        // mSelect leave mCurrent alone; the callback still gets the mSelect instance itself.
        dialogWin.btnConfirm.click {
            dialog.dismiss()
            mCurrent.text = mSelect.text
            mCurrent.value = mSelect.value
            mCurrent.countryCode = mSelect.countryCode
            callback(mSelect)
        }
        dialogWin.title.text = title
        // 指定的滚动监听事件
        dialogWin.selectOptions.setOnWheelScrollListener { wheelPicker,
                                                           isScrolling,
                                                           position,
                                                           item ->
            if (!isScrolling) {
                // Runs only once the wheel has stopped, so positions passed during a scroll never
                // reach mSelect; items that are not OptionData are skipped by the safe cast.
                logger.wtf("选择：${(item as? CommonOptionPicker.OptionData)?.text},${(item as? CommonOptionPicker.OptionData)?.value}, ${(item as? CommonOptionPicker.OptionData)?.countryCode} , scroll:${isScrolling}")
                (item as? CommonOptionPicker.OptionData)?.let {
                    this@CommonCountryOptionPicker.mSelect.text = it.text
                    this@CommonCountryOptionPicker.mSelect.value = it.value
                    this@CommonCountryOptionPicker.mSelect.countryCode = it.countryCode
                }
            }
        }
    }

    // Seeding happens only while mSelect.text is null or empty, so a value from setCurrentValue or
    // an earlier scroll survives a refresh; an empty list leaves mSelect as it was.
    fun updateData(optionData: List<CommonOptionPicker.OptionData>) {
        dialogWin.selectOptions.data = optionData
        this.optionData = optionData
        // 数据更新后 需要更新选择的值为 第一项 防止 因为 界面没有滚动造成的数据同步问题
        if (optionData.isNotEmpty() && mSelect.text.isNullOrEmpty()) {
            optionData[0].let {
                this@CommonCountryOptionPicker.mSelect.text = it.text
                this@CommonCountryOptionPicker.mSelect.value = it.value
                this@CommonCountryOptionPicker.mSelect.countryCode = it.countryCode
            }
        }
    }

    // Both holders change at once, so current reports this value before any confirm; the wheel
    // only moves for the four exact text and language pairs below.
    fun setCurrentValue(optionData: CommonOptionPicker.OptionData) {
        mSelect.text = optionData.text
        mSelect.value = optionData.value
        mSelect.countryCode = optionData.countryCode

        mCurrent.text = optionData.text
        mCurrent.value = optionData.value
        mCurrent.countryCode = optionData.countryCode
        Log.d("setCurrentValue", "index: ${optionData.text}")
        Log.d("setCurrentValue1", "index: ${LanguageUtils.getAppliedLanguage()}")
        // A null applied language matches none of the checks. The scroll targets are fixed list
        // indices tied to the exact text.
        if (optionData.text == "中国(86)" && LanguageUtils.getAppliedLanguage()?.language == "zh") {
            dialogWin.selectOptions.scrollTargetPositionToCenter(257)
        }

        if (optionData.text == "China(86)" && LanguageUtils.getAppliedLanguage()?.language == "en") {
            dialogWin.selectOptions.scrollTargetPositionToCenter(47)
        }

        if (optionData.text == "中国" && LanguageUtils.getAppliedLanguage()?.language == "zh") {
            dialogWin.selectOptions.scrollTargetPositionToCenter(129)
        }

        if (optionData.text == "中国" && LanguageUtils.getAppliedLanguage()?.language == "en") {
            dialogWin.selectOptions.scrollTargetPositionToCenter(24)
        }
    }


    // The check keeps an already open popup from being shown a second time.
    fun show(anchorView: View) {
        if (!dialog.isShowing) {
            dialog.show(anchorView)
        }
    }

}
