/*
 * Builds a modal alert with a title, a message and cancel/confirm buttons inside a
 * CusFullScreenPopup shown against an anchor view. Construction inflates the binding, because init
 * wires both buttons; the popup is built lazily on first use. Chainable setters change the
 * binding, and each button dismisses the popup, then passes false or true to the listener. By
 * default a blank tap also dismisses without calling the listener; outsideCancelable(false) turns
 * that off.
 */
package com.zenrorel.app.base.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zenrorel.app.databinding.DialogCommonAlertBinding
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.CusFullScreenPopup

class CommonAlertDialog(private val ctx: Activity) {

    /**
     * No-op by default, so button taps before setActionListener only close the popup.
     */
    private var callback: (Boolean) -> Unit = {}

    private val dialogWin by lazy {
        DialogCommonAlertBinding.inflate(
            LayoutInflater.from(ctx),
            null, false
        )
    }
    /**
     * Pins the card to all four parent edges with full width and wrapped height, which centers it
     * vertically.
     */
    private val layoutParams by lazy {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToBottom = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID

        }
    }
    private val dialog by lazy {
        CusFullScreenPopup(ctx).apply {
            dimAmount(0.6f)
            // Default blank-tap handler; outsideCancelable replaces it.
            onBlankClick {
                dismiss()
            }
            addView(dialogWin.root,layoutParams)
        }
    }

    init {
        // The popup is built the first time a button, show, close or outsideCancelable touches
        // dialog.
        dialogWin.btnCancel.click {
            dialog.dismiss()
            // The listener runs after dismiss, so it sees the popup already closed.
            callback(false)
        }
        dialogWin.btnConfirm.click {
            dialog.dismiss()
            callback(true)
        }
    }

    fun showCancelBtn(show: Boolean): CommonAlertDialog {
        dialogWin.btnCancel.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    fun showConfirmBtn(show: Boolean): CommonAlertDialog {
        dialogWin.btnConfirm.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Passing false only swaps in an empty blank handler; it does not undo the
     * dismissIfOutsideTouch(true) of an earlier true call.
     */
    fun outsideCancelable(cancelable: Boolean): CommonAlertDialog {
        if (cancelable) {
            dialog.dismissIfOutsideTouch(true)
            dialog.onBlankClick {
                dialog.dismiss()
            }
        } else {
            dialog.onBlankClick { }
        }
        return this
    }

    fun setCancelText(text: String): CommonAlertDialog {
        dialogWin.btnCancel.text = text
        return this
    }

    fun setConfirmText(text: String): CommonAlertDialog {
        dialogWin.btnConfirm.text = text
        return this
    }

    fun setTitle(title: String): CommonAlertDialog {
        dialogWin.tvTitle.text = title
        return this
    }

    fun setMessage(message: CharSequence): CommonAlertDialog {
        dialogWin.tvMessage.text = message
        return this
    }

    fun setMessageAlign(gravity: Int): CommonAlertDialog {
        dialogWin.tvMessage.gravity = gravity
        return this
    }

    /**
     * The margin is in pixels, and reassigning layoutParams makes the view lay out again. The cast
     * requires the message's parent to give it margin layout params.
     */
    fun setMessageMarginBottom(bottom: Int): CommonAlertDialog {
        (dialogWin.tvMessage.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = bottom
            dialogWin.tvMessage.layoutParams = this
        }
        return this
    }

    fun setActionListener(callback: (Boolean) -> Unit): CommonAlertDialog {
        this.callback = callback
        return this
    }

    /**
     * Guarded so a second show while the popup is open does nothing.
     */
    fun show(anchorView: View) {
        if (!dialog.isShowing) {
            dialog.show(anchorView)
        }
    }

    /**
     * Does nothing when the popup is not showing, and never calls the listener.
     */
    fun close() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
