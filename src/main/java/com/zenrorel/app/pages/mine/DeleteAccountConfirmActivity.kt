/*
 * Runs the account-deletion confirmation screen: the user proves identity with a code sent by SMS
 * or email, then confirms the deletion. currentForgetType selects the channel and is read
 * throughout. It decides which input is shown, which sender the shared send button calls, which of
 * the two countdowns may redraw that button, and the flag passed to deleteUser. The cached user's
 * phone, email and area code prefill the form in initListeners. A successful deletion ends in
 * loginOut, and both countdowns are stopped in onDestroy.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityDeleteAccountConfirmBinding
import com.zenrorel.app.model.CountryCodeEnum
import com.zenrorel.app.repository.params.EmailCodeParams
import com.zenrorel.app.repository.params.SmsCodeParams
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.CountDownUtil
import com.zenrorel.app.utils.EditClearUtils
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.click
import java.lang.ref.WeakReference

class DeleteAccountConfirmActivity : BaseActivity<ActivityDeleteAccountConfirmBinding>() {

    companion object {
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, DeleteAccountConfirmActivity::class.java))
        }
    }

    /**
     * Countdown for the phone channel, built lazily on first access. A tick of 0 restores the send
     * label and re-enables the button. Any other value disables the button and shows the retry
     * text with the remaining seconds, so 42 fills the retry string with "42". Ticks are ignored
     * while email is selected, because both channels share btnSendSms.
     */
    private val mPhoneCountDownUtil by lazy {
        CountDownUtil(60).apply {
            setCallback { seconds ->
                if (currentForgetType == ForgetType.PHONE) {
                    if (seconds == 0) {
                        binding!!.btnSendSms.setText(R.string.login_btn_getcode)
                        binding!!.btnSendSms.isEnabled = true
                    } else {
                        binding!!.btnSendSms.isEnabled = false
                        binding!!.btnSendSms.text = StringUtils.getString(R.string.login_code_retry, seconds.toString())
                    }

                }
            }
        }
    }

    /**
     * This is the email counterpart of mPhoneCountDownUtil. It only touches the button while the email
     * channel is selected.
     */
    private val mEmailCountDownUtil by lazy {
        CountDownUtil(60).apply {
            setCallback { seconds ->
                if (currentForgetType == ForgetType.EMAIL) {
                    if (seconds == 0) {
                        binding!!.btnSendSms.setText(R.string.login_btn_getcode)
                        binding!!.btnSendSms.isEnabled = true
                    } else {
                        binding!!.btnSendSms.isEnabled = false
                        binding!!.btnSendSms.text = StringUtils.getString(R.string.login_code_retry, seconds.toString())
                    }
                }
            }
        }
    }

    /**
     * Activity-scoped presenter that reaches the screen only through a WeakReference, so it holds
     * no strong reference to the activity.
     */
    private val mUserPresenter: UserPresenter by lazy { ViewModelProvider(this)[UserPresenter::class.java].apply { setView(WeakReference(this@DeleteAccountConfirmActivity)) } }
    /**
     * Selected verification channel, starting at PHONE; only switchForgetPhone and
     * switchForgetEmail change it.
     */
    private var currentForgetType = ForgetType.PHONE

    enum class ForgetType { PHONE, EMAIL }
    private var currentPhoneArea : CountryCodeEnum.CountryData? = null

    override fun createContentView(): ActivityDeleteAccountConfirmBinding {
        return ActivityDeleteAccountConfirmBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        // Listeners are wired only when the binding exists; otherwise the method returns without
        // doing anything.
        with(binding ?: return) {

            EditClearUtils.call(etSmsCode, btnSmsCodeClear, layerSmsCode, R.drawable.common_input_frame)

            // 初始化手机号和邮箱
            UserCache.getUser()?.let { user ->
                etPhone.setText(user.phone ?: "")
                etEmail.setText(user.email)

                // Picks the first country entry whose value equals the cached area code; it stays
                // null when none matches or no user is cached.
                currentPhoneArea = CountryCodeEnum.countryList.firstOrNull { it.value == user.areaCode }

            }

            // Toggles between the two channels, and each switch also clears the code field.
            btnChangeType.click {
                if (currentForgetType == ForgetType.PHONE) {
                    switchForgetEmail(this)
                } else {
                    switchForgetPhone(this)
                }
            }

            btnSendSms.click {
                if (currentForgetType == ForgetType.PHONE) {
                    (etPhone.text.toString().trim()).let { phone ->
                        if (phone.isEmpty()) {
                            // An empty phone shows a tip and a warning frame and sends nothing; a
                            // non-empty one restores the normal frame first.
                            showTips(getString(R.string.forget_hint_phone))
                            layerPhone.setBackgroundResource(R.drawable.common_input_frame_warn)
                            return@click
                        }
                        layerPhone.setBackgroundResource(R.drawable.common_input_frame)

                        // Without a matched country, both values fall back to empty strings.
                        val country = currentPhoneArea?.countryCode ?: ""
                        val areaCode = currentPhoneArea?.value ?: ""

                        mUserPresenter.sendSmsCode(SmsCodeParams(phone, "IDENTITY", country = country, areaCode = areaCode)) {
                            // Only an explicit true result starts the phone countdown; false or
                            // null starts nothing.
                            if (it == true) {
                                mPhoneCountDownUtil.start()
                            }
                        }
                    }
                } else {
                    (etEmail.text.toString().trim()).let { email ->
                        if (email.isEmpty()) {
                            showTips(getString(R.string.forget_hint_email))
                            layerEmail.setBackgroundResource(R.drawable.common_input_frame_warn)
                            return@click
                        }
                        layerEmail.setBackgroundResource(R.drawable.common_input_frame)

                        // Same flow as the phone branch, using the email sender and the email
                        // countdown.
                        mUserPresenter.sendEmailCode(EmailCodeParams(email, "IDENTITY")) {
                            if (it == true) {
                                mEmailCountDownUtil.start()
                            }
                        }
                    }
                }
            }

            btnConfirm.click {
                // True for the phone channel and false for email; deleteUser receives it together
                // with the entered code.
                val phoneOrEmail = currentForgetType == ForgetType.PHONE

                etSmsCode.text.toString().let { smsCode ->
                    if (smsCode.isNotEmpty()) {
                        layerSmsCode.setBackgroundResource(R.drawable.common_input_frame)
                        mUserPresenter.deleteUser(phoneOrEmail, smsCode) {
                            if (it == true) {
                                // Only an explicit true result from deleteUser signs the user out.
                                loginOut()
                            }
                        }
                    } else {
                        // Without a code nothing is sent: a tip appears, focus moves to the code
                        // field and its frame switches to the warning style.
                        showTips(getString(R.string.forget_hint_validcode))
                        etSmsCode.requestFocus()
                        layerSmsCode.setBackgroundResource(R.drawable.common_input_frame_warn)
                    }
                }

            }
        }
    }

    /**
     * Shows the phone input and labels the toggle with the email option. The type is set before
     * resetInput because resetInput picks its countdown from it.
     */
    private fun switchForgetPhone(binding: ActivityDeleteAccountConfirmBinding) {
        currentForgetType = ForgetType.PHONE
        binding.label.text = getString(R.string.cancel_account_by_phone)
        binding.tvNext.text = getString(R.string.cancel_account_by_email)
        binding.layerPhone.visibility = View.VISIBLE
        binding.layerEmail.visibility = View.GONE
        resetInput(binding)
    }

    /**
     * Mirror of switchForgetPhone for the email channel, with the same ordering before resetInput.
     */
    private fun switchForgetEmail(binding: ActivityDeleteAccountConfirmBinding) {
        currentForgetType = ForgetType.EMAIL
        binding.label.text = getString(R.string.cancel_account_by_email)
        binding.tvNext.text = getString(R.string.cancel_account_by_phone)
        binding.layerPhone.visibility = View.GONE
        binding.layerEmail.visibility = View.VISIBLE
        resetInput(binding)
    }

    /**
     * Clears the code and its warning frame. For the newly selected channel, triggerFinish is
     * called on its countdown only when that countdown is not running. A running one is left alone
     * and keeps driving the shared button.
     */
    private fun resetInput(binding: ActivityDeleteAccountConfirmBinding) {
        binding.etSmsCode.setText("")
        binding.layerSmsCode.setBackgroundResource(R.drawable.common_input_frame)

        if (currentForgetType == ForgetType.PHONE) {
            if (!mPhoneCountDownUtil.isStarted()) {
                mPhoneCountDownUtil.triggerFinish()
            }
        } else {
            if (!mEmailCountDownUtil.isStarted()) {
                mEmailCountDownUtil.triggerFinish()
            }
        }
    }

    override fun onDestroy() {
        // The countdowns stop with the screen, so no tick holds or updates it after it closes.
        mPhoneCountDownUtil.stop()
        mEmailCountDownUtil.stop()
        super.onDestroy()
    }
}
