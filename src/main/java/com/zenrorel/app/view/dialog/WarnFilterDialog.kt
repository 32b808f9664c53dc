/*
 * A bottom-anchored popup holds three single-choice grids (stations from the presenter, device
 * types and alarm levels from dictionaries) and reports the chosen ids through one callback. The
 * init block wires the buttons, fills the grids and installs a no-op callback, which
 * setActionListener later replaces. updateStatus copies the filter in a StationParams onto the
 * grids before showing. Confirm sends the checked id of each grid, or an empty string where none
 * is checked; Cancel unchecks everything and sends three empty strings.
 */
package com.zenrorel.app.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.zenrorel.app.R
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.databinding.DialogWarnFilterBinding
import com.zenrorel.app.model.CheckedText
import com.zenrorel.app.repository.params.StationParams
import com.zenrorel.app.repository.presenter.WarnPresenter
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.CusFullScreenPopup
import top.garvovio.BR
import top.garvovio.utils.DatabindingAdapter

class WarnFilterDialog(private val ctx: Context, var warnPresenter: WarnPresenter) {

    /**
     * The binding is inflated once and reused, so checked states survive between show calls.
     */
    private val dialogWin by lazy { DialogWarnFilterBinding.inflate(LayoutInflater.from(ctx), null, false) }

    private val mStationAdapter by lazy { DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item) }

    private val mDeviceTypeAdapter by lazy { DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item) }

    private val mWarnLevelAdapter by lazy { DatabindingAdapter<CheckedText>(R.layout.item_tyzt, BR.item) }

    /**
     * The height is 80% of the screen height, so a 2000 px screen gives 1600 px; the constraints
     * pin the panel to the bottom edge at full width.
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
     * Tapping the dimmed area outside the panel dismisses it without calling the callback, like
     * the close button.
     */
    private val dialog by lazy {
        CusFullScreenPopup(ctx).apply {
            dimAmount(0.6f)
            onBlankClick {
                dismiss()
            }
            addView(dialogWin.root, layoutParams)
        }
    }

    /**
     * This is assigned at the end of init; the click handlers read the field when clicked, so a
     * later setActionListener takes effect.
     */
    private var callback: (stationNodeId: String, deviceType: String, alarmLevel: String) -> Unit

    init {
        // The checks are cleared before the callback runs, so the grids already show the reset
        // state if the dialog is reopened.
        dialogWin.btnCancel.click {
            mStationAdapter.data.onEach { it.checked = false }
            mStationAdapter.notifyDataSetChanged()
            mDeviceTypeAdapter.data.onEach { it.checked = false }
            mDeviceTypeAdapter.notifyDataSetChanged()
            mWarnLevelAdapter.data.onEach { it.checked = false }
            mWarnLevelAdapter.notifyDataSetChanged()
            dialog.dismiss()
            callback.invoke("", "", "")
        }
        // find returns the first checked item, and the item click handlers keep at most one
        // checked per grid.
        dialogWin.btnConfirm.click {
            val station = mStationAdapter.data.find { it.checked }
            val deviceType = mDeviceTypeAdapter.data.find { it.checked }
            val warnLevel = mWarnLevelAdapter.data.find { it.checked }
            dialog.dismiss()
            callback.invoke(station?.id ?: "", deviceType?.id ?: "", warnLevel?.id ?: "")
        }
        dialogWin.btnClose.click {
            dialog.dismiss()
        }

        // 站点
        dialogWin.listStation.layoutManager = GridLayoutManager(ctx, 2)
        dialogWin.listStation.adapter = mStationAdapter
        // Tapping an already checked item is ignored, so a choice can be switched but not removed;
        // only Cancel or updateStatus can uncheck it.
        mStationAdapter.setOnItemClickListener { adapter, view, pos ->
            val mItem = mStationAdapter.getItem(pos)
            if (mItem.checked) {
                return@setOnItemClickListener
            }
            mStationAdapter.data.onEach { it.checked = false }
            mItem.checked = true
            mStationAdapter.notifyDataSetChanged()

        }
        // The station grid is filled from the presenter's callback, and each item keeps the node
        // id that Confirm reports.
        warnPresenter.getStationNode {
            mStationAdapter.setList(it?.map {
                CheckedText(it.name, it.id)
            }?.toMutableList())
        }

        // 设备类型
        dialogWin.listDeviceType.layoutManager = GridLayoutManager(ctx, 3)
        dialogWin.listDeviceType.adapter = mDeviceTypeAdapter
        // Device types and alarm levels use the dictionary value as their id, and the name as the
        // label.
        mDeviceTypeAdapter.setList(Dicts.getDictItems("product_category")?.map {
            CheckedText(it.name, it.value)
        })
        mDeviceTypeAdapter.setOnItemClickListener { adapter, view, pos ->
            val mItem = mDeviceTypeAdapter.getItem(pos)
            if (mItem.checked) {
                return@setOnItemClickListener
            }
            mDeviceTypeAdapter.data.onEach { it.checked = false }
            mItem.checked = true
            mDeviceTypeAdapter.notifyDataSetChanged()

        }
        // 报警等级
        dialogWin.listWarnLevel.layoutManager = GridLayoutManager(ctx, 3)
        dialogWin.listWarnLevel.adapter = mWarnLevelAdapter
        mWarnLevelAdapter.setList(Dicts.getDictItems("alarm_level")?.map {
            CheckedText(it.name, it.value)
        })
        mWarnLevelAdapter.setOnItemClickListener { adapter, view, pos ->
            val mItem = mWarnLevelAdapter.getItem(pos)
            if (mItem.checked) {
                return@setOnItemClickListener
            }
            mWarnLevelAdapter.data.onEach { it.checked = false }
            mItem.checked = true
            mWarnLevelAdapter.notifyDataSetChanged()
        }
        // This default discards the result until a real listener is set.
        callback = { stationNodeId: String, deviceType: String, alarmLevel: String ->
        }
    }

    /**
     * Each grid matches one field of params by id; if nothing matches, for example before the
     * station list has loaded, that grid stays fully unchecked.
     */
    fun updateStatus(params: StationParams) {
        mStationAdapter.data.onEach { it.checked = false }
        mStationAdapter.data.find { it.id == params.stationIdSet }?.checked = true
        mStationAdapter.notifyDataSetChanged()

        mDeviceTypeAdapter.data.onEach { it.checked = false }
        mDeviceTypeAdapter.data.find { it.id == params.type }?.checked = true
        mDeviceTypeAdapter.notifyDataSetChanged()

        mWarnLevelAdapter.data.onEach { it.checked = false }
        mWarnLevelAdapter.data.find { it.id == params.level }?.checked = true
        mWarnLevelAdapter.notifyDataSetChanged()
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setActionListener(callback: (String, String, String) -> Unit): WarnFilterDialog {
        this.callback = callback
        return this
    }

    fun show(anchorView: View) {
        // The isShowing check keeps a second show call from reopening an open popup.
        if (!dialog.isShowing) dialog.show(anchorView)
    }

    fun close() {
        if (dialog.isShowing) dialog.dismiss()
    }

}
