/*
 * Shows a centred privacy consent popup and reports the user's answer through a listener. The
 * message is assembled with SpanUtils from string resources, and its service agreement and privacy
 * policy parts open WebViewActivity. show opens the popup only when UserCache.willShowPrivacy() is
 * true; otherwise it calls the listener with null at once. Callers therefore get true for confirm,
 * false for cancel and null when no dialog was shown.
 */
package com.zenrorel.app.base.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.zenrorel.app.R
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.databinding.DialogPrivacyAlertBinding
import com.zenrorel.app.pages.WebViewActivity
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.CusFullScreenPopup
import top.garvovio.http.delayUI

class PrivacyDialog(private val ctx: Context) {
    private val dialogWin: DialogPrivacyAlertBinding by lazy {
        DialogPrivacyAlertBinding.inflate(LayoutInflater.from(ctx), null, false)
    }

    /**
     * Constrained on all four sides, so the panel sits in the middle of the popup rather than at
     * its bottom.
     */
    private val layoutParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                startToStart  = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd      = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop      = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom= ConstraintLayout.LayoutParams.PARENT_ID
            }
    }

    /** 弹窗对象 */
    private val dialog : CusFullScreenPopup by lazy {
        CusFullScreenPopup(ctx).also { dialog ->
            dialog.dimAmount(0.5f)
            dialog.addView(dialogWin.root,layoutParams)
        }
    }

    init {
        // Both buttons call UserCache.setShowPrivacy before dismissing. The callback field is read
        // at click time, so a listener set after construction is still used.
        dialogWin.btnCancel.click {
            UserCache.setShowPrivacy()
            dialog.dismiss()
            callback(false)
        }
        dialogWin.btnConfirm.click {
            UserCache.setShowPrivacy()
            dialog.dismiss()
            callback(true)
        }
        SpanUtils.with(dialogWin.tvMessage)
            .append(ctx.getString(R.string.privacy_message_prefix))
            .append(ctx.getString(R.string.make_sure_careful_read))
            .append(ctx.getString(R.string.service_agreement))
            .setClickSpan(ColorUtils.getColor(R.color.themeColor),false){
                val title = ctx.getString(R.string.page_service)
                WebViewActivity.launch(ctx,title,AppConst.URL_SERVICE_AGREEMENT)
            }
            .setBackgroundColor(Color.WHITE)
            .append(ctx.getString(R.string.and_connector))
            .append(ctx.getString(R.string.privacy_policy))
            .setClickSpan(ColorUtils.getColor(R.color.themeColor),false){
                val title = ctx.getString(R.string.page_privacy)
                WebViewActivity.launch(ctx,title,AppConst.URL_PRIVACY_POLICY)
            }
            .setBackgroundColor(Color.WHITE)
            .append(ctx.getString(R.string.privacy_message_suffix))
            .create()
    }

    private var callback: (Boolean?) -> Unit = { }

    /**
     * Returns this, so the call can be chained before show.
     */
    fun setActionListener(callback: (Boolean?) -> Unit) = this.apply {
        this@PrivacyDialog.callback = callback
    }

    fun show(anchorView: View) {
        if(UserCache.willShowPrivacy()){
            delayUI {
                // The showing check runs inside the delayed block, not at the moment show is
                // called.
                if(dialog.isShowing().not()) dialog.show(anchorView)
            }
        }else{
            this.callback(null)
        }
    }


}
