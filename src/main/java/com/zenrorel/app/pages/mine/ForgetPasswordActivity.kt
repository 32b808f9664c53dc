/*
 * Lets a user reset a forgotten password with either an SMS code or an email code, using one
 * shared form whose mode is held in currentForgetType. initListeners wires up the inputs and
 * buttons. The send button asks UserPresenter for a code and, on a true reply, starts the
 * countdown for the current mode. The confirm button runs findByPhone or findByEmail, which check
 * the fields in order and then call forgetPassword. Both countdowns write to the same send button,
 * so each callback acts only when its mode is current, and switching modes clears the whole form
 * through resetInput.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CommonCountryOptionPicker
import com.zenrorel.app.databinding.ActivityForgetPasswordBinding
import com.zenrorel.app.model.CountryCodeEnum
import com.zenrorel.app.repository.params.EmailCodeParams
import com.zenrorel.app.repository.params.ForgetPwdParams
import com.zenrorel.app.repository.params.SmsCodeParams
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.AsteriskPasswordTransformationMethod
import com.zenrorel.app.utils.CountDownUtil
import com.zenrorel.app.utils.DigitAndLengthFilter
import com.zenrorel.app.utils.EditClearUtils
import com.zenrorel.app.utils.EmojoAndLengthFilter
import com.zenrorel.app.utils.click

import java.lang.ref.WeakReference

import top.garvovio.http.delayUI

class ForgetPasswordActivity : BaseActivity<ActivityForgetPasswordBinding>() {
    companion object {
        /**
         * Starts the screen with a plain intent carrying no extras; the form always opens in phone
         * mode because currentForgetType starts as PHONE.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ForgetPasswordActivity::class.java)
            context.startActivity(intent)

        }
    }

    /**
     * Countdown for phone mode, built lazily and started with 60 only after sendSmsCode reports
     * true. The callback disables the shared btnSendSms and shows the retry text with the count,
     * e.g. count 42 fills login_code_retry with "42"; at 0 it restores the get-code text and
     * re-enables the button. Ticks that arrive while email mode is showing are ignored, so they
     * never overwrite the email mode's button state.
     */
    private val mPhoneCountDownUtil by lazy {
        CountDownUtil(60).apply {
            setCallback { count ->
                if (currentForgetType == ForgetType.PHONE) { //  发短信 默认显示60S
                    if (count == 0) {
                        binding!!.btnSendSms.setText(R.string.login_btn_getcode)
                        binding!!.btnSendSms.isEnabled = true
                    } else {
                        binding!!.btnSendSms.isEnabled = false
                        binding!!.btnSendSms.text =
                            StringUtils.getString(R.string.login_code_retry, "$count")
                    }
                }
            }
        }
    }

    /**
     * Same as the phone countdown but gated on EMAIL mode and started from the sendEmailCode
     * callback; the two run independently, so one may still be counting while the other mode is on
     * screen.
     */
    private val mEmailCountDownUtil by lazy {
        CountDownUtil(60).apply {
            setCallback { count ->
                if (currentForgetType == ForgetType.EMAIL) {// 邮箱
                    if (count == 0) {
                        binding!!.btnSendSms.setText(R.string.login_btn_getcode)
                        binding!!.btnSendSms.isEnabled = true
                    } else {
                        binding!!.btnSendSms.isEnabled = false
                        binding!!.btnSendSms.text =
                            StringUtils.getString(R.string.login_code_retry, "$count")
                    }
                }
            }
        }
    }

    private val mUserPresenter by lazy {
        // ViewModelProvider scopes the presenter to this activity, and the view is handed over in
        // a WeakReference so the presenter holds no strong reference to the screen.
        ViewModelProvider(this).get(UserPresenter::class.java).apply {
            setView(WeakReference(this@ForgetPasswordActivity))
        }
    }
    // 当前的手机区号
    private var currentPhoneArea = "86"

    // 国家代码选择弹框
    private val mCountryCodeDialog: CommonCountryOptionPicker by lazy {
        // Built lazily, so the first tap on the country button, or the first phone-mode send or
        // confirm, creates it. Choosing a country shows its value in brackets, swaps the flag when
        // CountryCodeEnum has an icon for it and copies the value into currentPhoneArea; the
        // requests themselves read the picker's current entry instead.
        CommonCountryOptionPicker(
            this,
            getString(R.string.login_choose_country)
        ) { data ->
            binding?.tvCountryCode?.text = "(${data.value})"
            CountryCodeEnum.getIcon(data.value)?.let {
                binding?.ivCountryImg?.setImageResource(it)
            }
            currentPhoneArea = data.value
        }.apply {
            updateData(CountryCodeEnum.countryList)
            // Preselects the entry for "86", so current is set even if the user never opens the
            // picker, matching the default in currentPhoneArea.
            setCurrentValue(CountryCodeEnum.getCountry("86"))
        }
    }
    // 当前的找回类型
    private var currentForgetType = ForgetType.PHONE

    override fun createContentView(): ActivityForgetPasswordBinding? {
        return ActivityForgetPasswordBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        binding?.run {
            // Length caps are passed as 11 for the phone, 6 for the code and 18 for both password
            // fields; assigning filters replaces any set in the layout.
            etPhone.filters = arrayOf(DigitAndLengthFilter(11))
            etSmsCode.filters = arrayOf(DigitAndLengthFilter(6))
            etPassword.filters = arrayOf(EmojoAndLengthFilter(18))
            etPasswordConfirm.filters = arrayOf(EmojoAndLengthFilter(18))
            EditClearUtils.call(etEmail, btnEmailClear, layerEmail, R.drawable.common_input_frame)
            EditClearUtils.call(etSmsCode, btnSmsCodeClear, layerSmsCode, R.drawable.common_input_frame)
            EditClearUtils.call(etPhone, btnPhoneClear, layerPhone, R.drawable.common_input_frame)
            EditClearUtils.call(etPassword, btnPwdClear, layerPassword, R.drawable.common_input_frame)
            EditClearUtils.call(etPasswordConfirm, btnPwdConfirmClear, layerConfirmPassword, R.drawable.common_input_frame)
            // 设置tag来标记可见性
            etPassword.transformationMethod = AsteriskPasswordTransformationMethod()
            etPasswordConfirm.transformationMethod = AsteriskPasswordTransformationMethod()
            // Tag true means the text is shown, so a tap restores the asterisk mask and the closed
            // eye; otherwise it drops the transformation (null shows plain text) and sets the open
            // eye.
            btnPwdEye.click {
                if (btnPwdEye.tag == true) {
                    btnPwdEye.tag = false
                    etPassword.transformationMethod = AsteriskPasswordTransformationMethod()
                    btnPwdEye.setImageResource(R.mipmap.icon_login_eye_close)
                } else {
                    btnPwdEye.tag = true
                    etPassword.transformationMethod = null
                    btnPwdEye.setImageResource(R.mipmap.icon_login_eye_open)
                }
            }
            // Same toggle for the confirm field, with its own tag, so the two fields are shown or
            // hidden separately.
            btnPwdConfirmEye.click {
                if (btnPwdConfirmEye.tag == true) {
                    btnPwdConfirmEye.tag = false
                    etPasswordConfirm.transformationMethod = AsteriskPasswordTransformationMethod()
                    btnPwdConfirmEye.setImageResource(R.mipmap.icon_login_eye_close)
                } else {
                    btnPwdConfirmEye.tag = true
                    etPasswordConfirm.transformationMethod = null
                    btnPwdConfirmEye.setImageResource(R.mipmap.icon_login_eye_open)
                }
            }//切换手机和邮箱找回密码
            // Flips between the two modes; each switch also clears the whole form, so typed values
            // never carry over.
            btnChangeType.click {
                if (currentForgetType == ForgetType.PHONE) {
                    switchForgetEmail()
                } else {
                    switchForgetPhone()
                }
            } // 选择国家


            btnSelectCountry.click {
                mCountryCodeDialog.show(it)
            } // 发送验证码
            // Only the field for the current mode is checked, and only for emptiness; the warn
            // frame marks it and the click ends without a request, while a passing check first
            // restores the normal frame.
            btnSendSms.click {
                if (currentForgetType == ForgetType.PHONE) { //不是邮箱找回
                    val phone = etPhone.text.toString().trim()
                    if (phone.isEmpty()) {
                        showTips(getString(R.string.forget_hint_phone))
                        layerPhone.setBackgroundResource(R.drawable.common_input_frame_warn)
                        return@click
                    }
                    layerPhone.setBackgroundResource(R.drawable.common_input_frame)//代表验证码是用于忘记密码
                    // Reading current forces the picker to exist, which preselects 86 if the user
                    // never chose; a null entry sends empty country and area strings.
                    val current = mCountryCodeDialog.current
                    mUserPresenter.sendSmsCode(
                        SmsCodeParams(phone, "FORGOT_PWD", country = current?.countryCode ?: "", areaCode = current?.value ?: "")
                    ) { flag ->
                        if (flag == true) {
                            // Only a reply of exactly true starts the countdown; false or null
                            // leaves the button enabled for another try.
                            mPhoneCountDownUtil.start()
                        }
                    }
                } else {  //用邮箱找回
                    val email = etEmail.text.toString().trim()
                    if (email.isEmpty()) {
                        showTips(getString(R.string.forget_hint_email))
                        layerEmail.setBackgroundResource(R.drawable.common_input_frame_warn)
                        return@click
                    }
                    layerEmail.setBackgroundResource(R.drawable.common_input_frame)
                    // Here the email is checked only for emptiness, while findByEmail also
                    // requires RegexUtils.isEmail to pass.
                    mUserPresenter.sendEmailCode(
                        EmailCodeParams(email, "FORGOT_PWD")//是用来找回密码的
                    ) { flag ->
                        if (flag == true) {
                            mEmailCountDownUtil.start()
                        }
                    }
                }
            }// 确认按钮
            // Dispatch follows the mode at the time of the tap, so the request matches the visible
            // fields.
            btnConfirm.click {
                if (currentForgetType == ForgetType.PHONE) {
                    findByPhone()
                } else {
                    findByEmail()
                }
            }
        }
    }


    // 根据手机找回密码
    private fun ActivityForgetPasswordBinding.findByPhone() {
        // Every value is trimmed, including the passwords, so leading or trailing spaces never
        // reach the comparison or the request.
        val phone = etPhone.text.toString().trim()
        val code = etSmsCode.text.toString().trim()
        val password = etPassword.text.toString().trim()
        val confirmPassword = etPasswordConfirm.text.toString().trim()
        // Checks run in form order and stop at the first failure, which gets focus and the warn
        // frame; each field that passes gets the normal frame back, clearing a warning left by an
        // earlier try. For example, with a phone filled in and an empty code, the phone frame
        // turns normal, the code frame turns warn and no request is sent.
        if (phone.isEmpty()) {
            showTips(getString(R.string.forget_hint_phone))
            etPhone.requestFocus()
            layerPhone.setBackgroundResource(R.drawable.common_input_frame_warn)
            return
        }
        layerPhone.setBackgroundResource(R.drawable.common_input_frame)
        if (code.isEmpty()) {
            showTips(getString(R.string.forget_hint_validcode))
            etSmsCode.requestFocus()
            layerSmsCode.setBackgroundResource(R.drawable.common_input_frame_warn)
            return
        }
        layerSmsCode.setBackgroundResource(R.drawable.common_input_frame)
        if (password.isEmpty()) {
            showTips(getString(R.string.forget_hint_password))
            etPassword.requestFocus()
            layerPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
            return
        }
        layerPassword.setBackgroundResource(R.drawable.common_input_frame)
        if (confirmPassword.isEmpty()) {
            showTips(getString(R.string.forget_hint_password))
            etPasswordConfirm.requestFocus()
            layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
            return
        }
        layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame)
        // 判断密码是否相同
        if (password != confirmPassword) {
            // A mismatch reuses the same tip as an empty password and marks the confirm field, so
            // "abc1" against "abc2" stops here.
            showTips(getString(R.string.forget_hint_password))
            etPasswordConfirm.requestFocus()
            layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
            return
        }
        layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame)
        val current = mCountryCodeDialog.current

        // Sent with type SMS plus the picker's country and area code; newPwd takes
        // confirmPassword, which equals password once the check above has passed.
        mUserPresenter.forgetPassword(
            ForgetPwdParams(
                country = current.countryCode ?: "",
                areaCode = current.value ?: "",
                type = "SMS", //短信验证码
                phone = phone,
                verifyCode = code,
                newPwd = confirmPassword)
        ) { success ->
            if (success == true) {
                showTips(getString(R.string.forget_hint_success))
                // After the success tip, loginOut runs through delayUI instead of directly; a
                // false or null reply does nothing here.
                delayUI {
                    loginOut()
                }
            }
        }
    }

    // 根据邮箱找回密码
    private fun ActivityForgetPasswordBinding.findByEmail() {
        // Follows the same check order as findByPhone, but the first check is RegexUtils.isEmail,
        // which also fails an empty string, and the request carries no country or area code.
        val email = etEmail.text.toString().trim()
        val code = etSmsCode.text.toString().trim()
        val password = etPassword.text.toString().trim()
        val confirmPassword = etPasswordConfirm.text.toString().trim()
        if (!RegexUtils.isEmail(email)) {
            showTips(getString(R.string.forget_hint_email))
            layerEmail.setBackgroundResource(R.drawable.common_input_frame_warn)
            etEmail.requestFocus()
            return
        }
        layerEmail.setBackgroundResource(R.drawable.common_input_frame)
        if (code.isEmpty()) {
            showTips(getString(R.string.forget_hint_validcode))
            layerSmsCode.setBackgroundResource(R.drawable.common_input_frame_warn)
            etSmsCode.requestFocus()
            return
        }
        layerSmsCode.setBackgroundResource(R.drawable.common_input_frame)
        if (password.isEmpty()) {
            showTips(getString(R.string.forget_hint_password))
            layerPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
            etPassword.requestFocus()
            return
        }
        layerPassword.setBackgroundResource(R.drawable.common_input_frame)
        if (confirmPassword.isEmpty()) {
            showTips(getString(R.string.forget_hint_password))
            layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
            etPasswordConfirm.requestFocus()
            return
        }
        layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame)
        // 判断密码是否相同
        if (password != confirmPassword) {
            showTips(getString(R.string.forget_hint_password))
            layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
            etPasswordConfirm.requestFocus()
            return
        }
        layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame)
        mUserPresenter.forgetPassword(
            ForgetPwdParams(
                type = "EMAIL",
                email = email,
                verifyCode = code,
                newPwd = password)
        ) { success ->
            if (success == true) {
                // In this path loginOut is passed to showTips as a block instead of going through
                // delayUI.
                showTips(getString(R.string.forget_hint_success)) {
                    loginOut()
                }
            }
        }
    }

    //切换到手机找回密码模式
    private fun ActivityForgetPasswordBinding.switchForgetPhone() {
        // The mode must be set before resetInput runs, because resetInput picks the countdown to
        // settle from currentForgetType.
        currentForgetType = ForgetType.PHONE
        label.text = getString(R.string.forget_type_by_phone)
        // tvNext names the other mode, the one the change button will switch to next.
        tvNext.text = getString(R.string.forget_type_by_email)
        layerPhone.visibility = View.VISIBLE
        layerEmail.visibility = View.GONE
        resetInput()
    }

    //切换到邮箱找回密码模式
    private fun ActivityForgetPasswordBinding.switchForgetEmail() {
        currentForgetType = ForgetType.EMAIL
        label.text = getString(R.string.forget_type_by_email)
        tvNext.text = getString(R.string.forget_type_by_phone)
        layerPhone.visibility = View.GONE
        layerEmail.visibility = View.VISIBLE
        resetInput()
    }

    // 重置输入
    private fun ActivityForgetPasswordBinding.resetInput() {
        // Clears both the phone and email fields whichever mode is shown, then puts every frame
        // back to normal and every password back to masked with a false tag.
        etEmail.setText("")
        layerEmail.setBackgroundResource(R.drawable.common_input_frame)
        etPhone.setText("")
        layerPhone.setBackgroundResource(R.drawable.common_input_frame)
        etSmsCode.setText("")
        layerSmsCode.setBackgroundResource(R.drawable.common_input_frame)
        etPassword.setText("")
        layerPassword.setBackgroundResource(R.drawable.common_input_frame)
        etPasswordConfirm.setText("")
        layerConfirmPassword.setBackgroundResource(R.drawable.common_input_frame)
        btnPwdEye.tag=false
        etPassword.transformationMethod = AsteriskPasswordTransformationMethod()
        btnPwdEye.setImageResource(R.mipmap.icon_login_eye_close)
        btnPwdConfirmEye.tag=false
        etPasswordConfirm.transformationMethod = AsteriskPasswordTransformationMethod()
        btnPwdConfirmEye.setImageResource(R.mipmap.icon_login_eye_close)

        // Only the countdown of the mode now shown is touched: when it is not running,
        // triggerFinish is called on it, and a running one is left alone, so its gated callback
        // takes over the button again.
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

    /**
     * @desc: 找回密码类型
     */

    enum class ForgetType {
        /**
         * The mode decides which fields are visible, which countdown may write to the send button
         * and which request confirm builds.
         */
        PHONE,
        EMAIL
    }

    override fun onDestroy() {
        // The countdowns stop with the screen, so no tick holds or updates it after it closes.
        mPhoneCountDownUtil.stop()
        mEmailCountDownUtil.stop()
        // Touching either lazy countdown here creates it if it was never used, so stop may be
        // called on a fresh instance before the base teardown.
        super.onDestroy()
    }
}
