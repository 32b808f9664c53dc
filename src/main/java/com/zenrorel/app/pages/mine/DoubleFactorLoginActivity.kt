/*
 * Runs the second login step, where the user enters an SMS code sent to the phone held in a
 * LoginResp. The response arrives as a serialized intent extra and is kept in loginResp. It
 * supplies the phone, country and area code for both the login request and the resend request. A
 * successful login with a non-empty access token saves the token and opens MainActivity. The
 * resend button sends a new code and runs a countdown that blocks the button until it reaches
 * zero.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityDoubleFactorLoginBinding
import com.zenrorel.app.repository.model.LoginResp
import com.zenrorel.app.repository.params.SmsCodeParams
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.CountDownUtil
import com.zenrorel.app.utils.UserCache
import java.lang.ref.WeakReference

class DoubleFactorLoginActivity : BaseActivity<ActivityDoubleFactorLoginBinding>(){
    companion object {
        /**
         * The extra key must match the one read back with getSerializableExtra in onCreate.
         */
        fun launch(context: Context,loginResp: LoginResp) {
            val intent = Intent(context, DoubleFactorLoginActivity::class.java)
            intent.putExtra("loginResp", loginResp)
            context.startActivity(intent)
        }
    }

    private val mUserPresenter by lazy {
        ViewModelProvider(this)[UserPresenter::class.java].apply {
            setView(WeakReference(this@DoubleFactorLoginActivity))
        }
    }


    private val mCountDownUtil by lazy { CountDownUtil(60) }

    private var loginResp: LoginResp? = null

    override fun createContentView(): ActivityDoubleFactorLoginBinding {
        return ActivityDoubleFactorLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListeners()

        // A missing phone throws IllegalArgumentException, so this screen cannot start without
        // one.
        loginResp = intent.getSerializableExtra("loginResp") as LoginResp?
        loginResp?.phone?: throw IllegalArgumentException("loginResp phone is null")

        binding?.tvPhone?.text = getString(R.string.double_factor_phone, formatPhone(loginResp?.phone))
    }

    /**
     * Cached from the binding in initListeners so the send callback and countdown can update it;
     * it stays null if the binding has no such button.
     */
    private var btnResend : Button? = null

    override fun initListeners() {
        binding?.btnBack?.setOnClickListener { LoginActivity.launch(this) }
        binding?.btnLogin?.setOnClickListener { loginSmsCode() }

        binding?.btnResend?.let {
            btnResend = it
            it.setOnClickListener {
                resendSmsCode()
            }
        }
    }

    /**
     * Keeps the first three and last four characters: "12345678901" becomes "123****8901". A
     * 7-character "1234567" becomes "123****4567" because the head and tail overlap. Strings
     * shorter than 7 are returned unchanged, and null or empty gives an empty string.
     */
    private fun formatPhone(phone: String?):String{
        phone?.let {
            if (it.isEmpty()) return ""
            if (it.length < 7) return it
            val head = it.substring(0,3)
            val tail = it.substring(it.length - 4)
            return head + "****" + tail
        }
        return ""
    }

    private fun loginSmsCode(){
        val smsCode = binding?.etSmsCode?.text.toString().trim()
        if (smsCode.isEmpty()){
            showTips(getString(R.string.login_sms_code))
            return
        }

        val phone = loginResp?.phone
        // Country and area code fall back to fixed defaults when the response lacks them;
        // resendSmsCode uses the same defaults.
        val country = loginResp?.country?:"156"
        val areaCode = loginResp?.areaCode?:"86"

        val params = SmsCodeParams(phone, smsType = "LOGIN", smsCode = smsCode, country = country, areaCode = areaCode)

        // The lambda's loginResp is the login result, not the field. Only a non-empty access token
        // is saved and leads to MainActivity; otherwise nothing happens.
        mUserPresenter.smsLogin(params) {loginResp ->
            loginResp?.let {
                it.accessToken?.let {token ->
                    if (token.isNotEmpty()) {
                        UserCache.saveToken(token)
                        MainActivity.launch(this)
                    }
                }
            }
        }

    }

    private fun resendSmsCode(){
        val phone = loginResp?.phone
        val country = loginResp?.country?:"156"
        val areaCode = loginResp?.areaCode?:"86"
        val params = SmsCodeParams(phone, smsType = "LOGIN", country =country,areaCode = areaCode)

        mUserPresenter.sendSmsCode(params) {
            // Only an explicit true result disables the button and starts the countdown.
            if (it == true) {
                btnResend?.isEnabled = false
                mCountDownUtil.start()

                // The callback is set again on each successful resend. Every tick writes the retry
                // text, and at 0 that text is replaced by the send label and the button is enabled
                // again.
                mCountDownUtil.setCallback { seconds ->
                    btnResend?.text = StringUtils.getString(R.string.login_code_retry, seconds.toString())
                    if (seconds == 0) {
                        btnResend?.setText(R.string.login_btn_getcode)
                        btnResend?.isEnabled = true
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
