/*
 * Lets the user bind or change an account email: they request a code for a typed address, then
 * submit the address with that code. launch passes the current email as an extra, and the email
 * property reads it to choose the page title. Both buttons go through a lazily created
 * UserPresenter, and each acts only when its callback reports exactly true. A successful code
 * request drives a CountDownUtil, which onDestroy stops.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityChangeEmailBinding
import com.zenrorel.app.repository.params.EmailCodeParams
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.CountDownUtil
import com.zenrorel.app.utils.DigitAndLengthFilter
import com.zenrorel.app.utils.EditClearUtils
import com.zenrorel.app.utils.EmojoAndLengthFilter
import com.zenrorel.app.utils.click
import java.lang.ref.WeakReference

/**
 * 修改邮箱
 */
class ChangeEmailActivity : BaseActivity<ActivityChangeEmailBinding>() {

    companion object {
        const val TAG_EMAIL = "TAG_EMAIL"

        /**
         * A null email here later reads back as empty, which selects the bind title instead of the
         * change title.
         */
        fun launch(ctx: Context, email: String?){
            val intent = Intent(ctx, ChangeEmailActivity::class.java)
            intent.putExtra(TAG_EMAIL, email)
            ctx.startActivity(intent)
        }
    }


    /**
     * Created on the first button press; the activity is handed over in a WeakReference, so that
     * reference does not keep the screen alive.
     */
    private val mUserPresenter : UserPresenter by lazy {
        val presenter = ViewModelProvider(this).get(UserPresenter::class.java)
        presenter.setView(WeakReference(this))
        presenter
    }

    private val mCountDownUtil : CountDownUtil by lazy {
        CountDownUtil(60)
    }

    private val email : String by lazy {
        intent.getStringExtra(TAG_EMAIL) ?: ""
    }

    override fun createContentView(): ActivityChangeEmailBinding = ActivityChangeEmailBinding.inflate(layoutInflater)

    override fun initListeners() {
        getBinding()?.apply {
            /**
             * 修改邮箱时添加一些文案上的区分
             */
            if(email.isNotEmpty()){
                titleBar.setTitle(getString(R.string.page_change_email))
            }else{
                titleBar.setTitle(getString(R.string.page_bind_email))
            }

            // Limits the email to 80 characters through the filter named for emoji, and the code
            // to 6 digits.
            etEmail.filters = arrayOf(EmojoAndLengthFilter(80))
            etSmsCode.filters = arrayOf(DigitAndLengthFilter(6))
            EditClearUtils.call(etSmsCode,btnSmsCodeClear,layerSmsCode, R.drawable.common_input_frame)
            EditClearUtils.call(etEmail,btnEmailClear,layerEmail, R.drawable.common_input_frame)
            btnSendSms.click {
                var strEmail = etEmail.text.toString().trim()
                // Only emptiness is checked here. The stricter RegexUtils.isEmail check runs at
                // confirm, so a malformed but non-empty address still requests a code.
                if(strEmail.isNotEmpty()){
                    layerEmail.setBackgroundResource(R.drawable.common_input_frame)
                    mUserPresenter.sendEmailCode(EmailCodeParams(
                        strEmail,
                        "IDENTITY"
                    )){
                        // Any result other than true leaves the button enabled for another try.
                        if(it == true){
                            btnSendSms.isEnabled = false
                            mCountDownUtil.start()
                            // Each tick writes the remaining count into the retry text; at 0 the
                            // original label and the enabled state come back.
                            mCountDownUtil.setCallback { time ->
                                btnSendSms.text = StringUtils.getString(R.string.login_code_retry, time.toString())
                                if(time == 0){
                                    btnSendSms.setText(R.string.login_btn_getcode)
                                    btnSendSms.isEnabled = true
                                }
                            }
                        }
                    }
                    return@click
                }
                showTips(getString(R.string.change_email_input_email_hint))
                layerEmail.setBackgroundResource(R.drawable.common_input_frame_warn)
            }

            btnConfirm.click {
                var strEmail = etEmail.text.toString().trim()
                var strSmsCode = etSmsCode.text.toString().trim()
                // Checks run email first, so only the first bad field gets the warning frame and
                // focus; e.g. a bad email with an empty code shows only the email hint.
                if(!RegexUtils.isEmail(strEmail)){
                    showTips(getString(R.string.change_email_input_email_hint))
                    layerEmail.setBackgroundResource(R.drawable.common_input_frame_warn)
                    etEmail.requestFocus()
                    return@click
                }

                // Reset before the code check so a warning left by an earlier attempt clears once
                // the email is valid.
                layerEmail.setBackgroundResource(R.drawable.common_input_frame)
                if(strSmsCode.isEmpty()){
                    showTips(getString(R.string.forget_hint_validcode))
                    layerSmsCode.setBackgroundResource(R.drawable.common_input_frame_warn)
                    etSmsCode.requestFocus()
                    return@click
                }
                layerSmsCode.setBackgroundResource(R.drawable.common_input_frame)

                mUserPresenter.updateUserEmail(EmailCodeParams(
                    strEmail,
                    "IDENTITY",
                    strSmsCode
                )){
                    if(it == true){
                        showTips(StringUtils.getString(R.string.forget_hint_success))
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The countdown stops with the screen, so no tick holds or updates it after it closes.
        mCountDownUtil.stop()
        super.onDestroy()
    }
}
