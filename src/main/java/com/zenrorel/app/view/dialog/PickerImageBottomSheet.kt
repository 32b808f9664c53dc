/*
 * Shows a bottom-anchored sheet for choosing where an image comes from and reports the choice as
 * an int through the constructor's callback: 1 for camera, 2 for album. The binding is inflated at
 * construction because init wires the three buttons on it, while the popup is built lazily on the
 * first show or button click.
 */
package com.zenrorel.app.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrorel.app.databinding.DialogBottomsheetBinding
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.CusFullScreenPopup

class PickerImageBottomSheet(private val ctx: Context, val callback: (imgSource: Int) -> Unit = {}) {

    private val dialogWin by lazy {
        DialogBottomsheetBinding.inflate(LayoutInflater.from(ctx), null, false)
    }

    // Full width, height of its content, pinned to the bottom and both sides.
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

    private val dialog: CusFullScreenPopup by lazy {
        CusFullScreenPopup(ctx).apply {
            addView(dialogWin.root, layoutParams)
        }
    }

    init {
        // Cancel dismisses without invoking the callback.
        dialogWin.btnCancel.click { dialog.dismiss() }

        // image source 2: album
        dialogWin.btnChooseByAlbum.click {
            callback(2)
            dialog.dismiss()
        }

        // image source 1: camera
        dialogWin.btnChooseByCamera.click {
            callback(1)
            dialog.dismiss()
        }
    }

    fun show(anchorView: View) {
        // Ignored while the sheet is already showing.
        if (!dialog.isShowing) {
            dialog.show(anchorView)
        }
    }
}
