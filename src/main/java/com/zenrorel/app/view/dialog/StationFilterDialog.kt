/*
 * Builds a bottom-anchored popup for filtering stations by two status groups, each a grid of
 * checkable options filled from dictionary entries. The selection lives in the `checked` flags of
 * each adapter's CheckedText items. Confirm joins the checked ids with commas, dismisses the popup
 * and passes both strings to the listener set through setActionListener. updateStatus restores a
 * selection from such strings before the popup is shown.
 */
package com.zenrorel.app.view.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zenrorel.app.R
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.databinding.DialogStationFilterBinding
import com.zenrorel.app.model.CheckedText
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.view.CusFullScreenPopup
import top.garvovio.BR
import top.garvovio.utils.DatabindingAdapter

class StationFilterDialog(private val ctx: Activity) {
    private val dialogWin by lazy {
        DialogStationFilterBinding.inflate(LayoutInflater.from(ctx), null, false)
    }

    private val mStatusAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }
    private val mOnlineAdapter by lazy {
        DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item)
    }


    /**
     * Full width and content height, pinned to the parent's bottom, start and end, so the panel
     * sits along the bottom edge.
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
            dimAmount(0.6f)
            // Tapping outside closes the popup without calling the listener.
            onBlankClick { dismiss() }
            addView(dialogWin.root, layoutParams)
        }
    }

    init {
        // Clears both groups, then reuses the confirm handler, so the listener receives two empty
        // strings.
        click(dialogWin.btnCancel) {
            mStatusAdapter.data.forEach {
                it.checked = false
            }
            mStatusAdapter.notifyDataSetChanged()
            mOnlineAdapter.data.forEach {
                it.checked = false
            }
            mOnlineAdapter.notifyDataSetChanged()
            dialogWin.btnConfirm.performClick()
        }

        click(dialogWin.btnConfirm) {
            // The item click handlers keep at most one item checked per group, so the string holds
            // one id. For example, a checked id "2" gives "2", and no checked item gives "".
            val productStatus = mStatusAdapter.data.filter { it.checked }.joinToString(",") { it.id }
            val trafficStatus = mOnlineAdapter.data.filter { it.checked }.joinToString(",") { it.id }
            // The popup is dismissed before the listener runs.
            dialog.dismiss()
            callback(productStatus, trafficStatus)
        }
        click(dialogWin.btnClose) {
            dialog.dismiss()
        }



        dialogWin.listPublishStatus.layoutManager = GridLayoutManager(ctx, 2)
        dialogWin.listPublishStatus.adapter = mStatusAdapter
        // Single selection: tapping the checked item does nothing, so a tap can't clear a group.
        // Any other tap unchecks all items and checks the tapped one.
        mStatusAdapter.setOnItemClickListener { _, _, pos ->
            val item = mStatusAdapter.getItem(pos)
            if (item.checked) {
                return@setOnItemClickListener
            }
            mStatusAdapter.data.forEach {
                it.checked = false
            }
            item.checked = true
            mStatusAdapter.notifyDataSetChanged()
        }

        dialogWin.listOnlineStatus.layoutManager = GridLayoutManager(ctx, 3)
        dialogWin.listOnlineStatus.adapter = mOnlineAdapter
        mOnlineAdapter.setOnItemClickListener { _, _, pos ->
            val item = mOnlineAdapter.getItem(pos)
            if (item.checked) {
                return@setOnItemClickListener
            }
            mOnlineAdapter.data.forEach {
                it.checked = false
            }
            item.checked = true
            mOnlineAdapter.notifyDataSetChanged()
        }

        // The status list starts with an "All" entry whose id is "", so confirming with it
        // selected yields "", the same as no selection.
        val isCN = UtilKit.getLanguage() == "zh-cn"
        mStatusAdapter.setList(
            kotlin.collections.arrayListOf(CheckedText(if (isCN) "全部" else "All", "")).also {
                it.addAll(Dicts.getDictItems("power_station_status")?.map {
                    CheckedText(it.name, it.value)
                }?.toMutableList() ?: emptyList())
            })
        mOnlineAdapter.setList(Dicts.getDictItems("power_communication_status")?.map { CheckedText(it.name, it.value) })
    }

    /**
     * 更新选中的项
     */
    fun updateStatus(productStatus: String, trafficStatus: String) {
        // Splitting "" gives [""], which matches the "All" item's empty id. firstOrNull checks
        // only the first matching item, even if the string lists several ids.
        val ps = productStatus.split(",")
        val ts = trafficStatus.split(",")
        mStatusAdapter.data.forEach {
            it.checked = false
        }
        val stItem = mStatusAdapter.data.firstOrNull {
            ps.contains(it.id)
        }
        stItem?.checked = true
        mStatusAdapter.notifyDataSetChanged()

        mOnlineAdapter.data.forEach {
            it.checked = false
        }
        val tsItem = mOnlineAdapter.data.firstOrNull {
            ts.contains(it.id)
        }
        tsItem?.checked = true
        mOnlineAdapter.notifyDataSetChanged()
    }

    /**
     * A no-op default keeps confirm harmless before setActionListener is called.
     */
    private var callback: (String, String) -> Unit = { _, _ -> }

    fun setActionListener(callback: (String, String) -> Unit): StationFilterDialog {
        this.callback = callback
        return this
    }

    fun show(anchorView: View) {
        // The check prevents showing the popup again while it is already visible.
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
