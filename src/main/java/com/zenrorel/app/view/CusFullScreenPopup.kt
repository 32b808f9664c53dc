/*
 * Wraps the QMUI full-screen popup in a non-focusable window and leaves its window layout params
 * as passed in.
 */
package com.zenrorel.app.view

import android.content.Context
import android.view.View
import android.view.WindowManager

import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup

class CusFullScreenPopup(val ctx: Context) : QMUIFullScreenPopup(ctx) {
    init {
        mWindow.isFocusable = false
    }

    fun setWindowInsetsIgnoreNavigationBar(view: View) {
        mWindow.setAttachedInDecor(true)
        mWindow.setClippingEnabled(true)
    }

    /**
     * Empty body, so no layout param changes are made here.
     */
    override fun modifyWindowLayoutParams(lp: WindowManager.LayoutParams) {

    }
}
