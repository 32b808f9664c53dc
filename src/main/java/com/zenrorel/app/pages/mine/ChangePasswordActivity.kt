/*
 * Runs a password-change screen with three inputs (current, new, confirmation), each with a clear
 * button and a show/hide eye toggle. Tapping confirm checks the fields in a fixed order: current,
 * new, confirmation, then whether new and confirmation match. The first failing check shows a tip,
 * gives that field's layer the warn frame, focuses the field and stops. When every check passes,
 * the lazily created UserPresenter sends all three values. A true result shows a success tip and
 * an alert with no cancel button, and confirming that alert calls loginOut.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CommonAlertDialog
import com.zenrorel.app.databinding.ActivityChangePasswordBinding
import com.zenrorel.app.repository.params.EditPasswordParams
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.AsteriskPasswordTransformationMethod
import com.zenrorel.app.utils.EditClearUtils
import com.zenrorel.app.utils.click
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

class ChangePasswordActivity : BaseActivity<ActivityChangePasswordBinding>() {

    /**
     * Built on first use, which is the first confirm tap that passes validation. ViewModelProvider
     * returns the instance held in this activity's ViewModelStore, and setView runs once per
     * activity instance. The WeakReference lets the presenter reach the screen without keeping it
     * from being collected.
     */
    private val mUserPresenter by lazy {
        ViewModelProvider(this).get(UserPresenter::class.java).apply {
            setView(WeakReference(this@ChangePasswordActivity))
        }
    }

    override fun createContentView(): ActivityChangePasswordBinding =
        ActivityChangePasswordBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding?.let {
            // All three fields get the same pairing of edit text, clear button and outer layer,
            // with the normal frame drawable.
            EditClearUtils.call(it.etOriginPassword, it.btnOriginPwdClear, it.layerOriginPassword, R.drawable.common_input_frame)
            EditClearUtils.call(it.etNewPassword, it.btnNewPwdClear, it.layerNewPassword, R.drawable.common_input_frame)
            EditClearUtils.call(it.etConfirmPassword, it.btnConfirmPwdClear, it.layerConfirmPassword, R.drawable.common_input_frame)

            // The button's tag stores whether the text is shown. It starts out not true, so the
            // first tap takes the else branch and reveals the text. Taps then alternate: revealed
            // (tag true), masked (tag false), revealed, and so on.
            it.btnOriginPwdEye.click { _ ->
                if (it.btnOriginPwdEye.tag == true) {
                    it.btnOriginPwdEye.tag = false
                    it.etOriginPassword.transformationMethod = AsteriskPasswordTransformationMethod()
                    it.btnOriginPwdEye.setImageResource(R.mipmap.icon_login_eye_close)
                } else {
                    it.btnOriginPwdEye.tag = true
                    // A null transformation method shows the raw characters.
                    it.etOriginPassword.transformationMethod = null
                    it.btnOriginPwdEye.setImageResource(R.mipmap.icon_login_eye_open)
                }
            }
            it.btnNewPwdEye.click { _ ->
                if (it.btnNewPwdEye.tag == true) {
                    it.btnNewPwdEye.tag = false
                    it.etNewPassword.transformationMethod = AsteriskPasswordTransformationMethod()
                    it.btnNewPwdEye.setImageResource(R.mipmap.icon_login_eye_close)
                } else {
                    it.btnNewPwdEye.tag = true
                    it.etNewPassword.transformationMethod = null
                    it.btnNewPwdEye.setImageResource(R.mipmap.icon_login_eye_open)
                }
            }
            it.btnConfirmPwdEye.click { _ ->
                if (it.btnConfirmPwdEye.tag == true) {
                    it.btnConfirmPwdEye.tag = false
                    it.etConfirmPassword.transformationMethod =
                        AsteriskPasswordTransformationMethod()
                    it.btnConfirmPwdEye.setImageResource(R.mipmap.icon_login_eye_close)
                } else {
                    it.btnConfirmPwdEye.tag = true
                    it.etConfirmPassword.transformationMethod = null
                    it.btnConfirmPwdEye.setImageResource(R.mipmap.icon_login_eye_open)
                }
            }
            // The checks use the field text exactly as typed, with no trimming, so a value of
            // spaces alone counts as non-empty.
            it.btnConfirm.click { _ ->
                // check input
                val originPwd: String = it.etOriginPassword.text.toString()
                val newPwd: String = it.etNewPassword.text.toString()
                val confirmPwd: String = it.etConfirmPassword.text.toString()

                if (TextUtils.isEmpty(originPwd)) {
                    showTips(getString(R.string.update_pwd_origin_pwd_hint))
                    it.layerOriginPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
                    it.etOriginPassword.requestFocus()
                    return@click
                } else {
                    // Resetting the frame whenever a check passes clears a warning left from an
                    // earlier failed attempt.
                    it.layerOriginPassword.setBackgroundResource(R.drawable.common_input_frame)
                }

                if (TextUtils.isEmpty(newPwd)) {
                    showTips(getString(R.string.forget_set_newpwd_hint))
                    it.layerNewPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
                    it.etNewPassword.requestFocus()
                    return@click
                } else {
                    it.layerNewPassword.setBackgroundResource(R.drawable.common_input_frame)
                }

                if (TextUtils.isEmpty(confirmPwd)) {
                    showTips(getString(R.string.changepwd_again_password_hint))
                    it.layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
                    it.etConfirmPassword.requestFocus()
                    return@click
                } else {
                    // This reset can be undone at once by the mismatch check below, which uses the
                    // same layer.
                    it.layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame)
                }

                // Reached only when both values are non-empty. For example, "abc1" against "abc2"
                // fails here, and the warning is placed on the confirmation field, not the
                // new-password field.
                if (!TextUtils.equals(newPwd, confirmPwd)) {
                    showTips(getString(R.string.forget_set_newpwd_again_error_hint))
                    it.layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
                    it.etConfirmPassword.requestFocus()
                    return@click
                } else {
                    it.layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame)
                }

                // The confirmation value is sent too, even though it is equal to newPwd by this
                // point.
                mUserPresenter.updateEditPassword(
                    EditPasswordParams(
                        originPwd,
                        newPwd,
                        confirmPwd
                    )
                ) {
                    // Here `it` is the callback's result, not the binding. Comparing with == true
                    // treats false and null alike, and no branch handles them in this file.
                    if (it == true) {
                        showTips(StringUtils.getString(R.string.forget_hint_success))
                        //退出登录
                        CommonAlertDialog(this@ChangePasswordActivity)
                            .showCancelBtn(false)
                            .setTitle(getString(R.string.dialog_camera_tips))
                            .setMessage(getString(R.string.dialog_change_password_logout))
                            .setConfirmText(getString(R.string.dialog_i_know))
                            .setActionListener { isConfirm ->
                                if (isConfirm) {
                                    // loginOut runs only when the alert is confirmed, and the
                                    // alert offers no cancel button.
                                    loginOut()
                                }
                            }.show(window.decorView)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Starts the screen with a plain Intent that carries no extras, so the screen needs no
         * input data.
         */
        fun launch(
            ctx: Context,
        ) {
            ctx.startActivity(
                Intent(
                    ctx, ChangePasswordActivity::class.java
                )
            )
        }
    }
}
