/*
 * Runs a login screen with two modes, account-and-password and phone-and-SMS-code. The current
 * mode lives in the one-slot loginType array, which decides the visible layer and which request
 * the login button sends. onCreate shows the privacy dialog; its result sets the agreement box and
 * then forces password mode, which resets inputs and may ask the presenter whether an image
 * captcha must be shown. initListeners wires every field, picker and button, and starts loading
 * the country list that fills the area-code picker. All network work goes through the lazily
 * created UserPresenter, whose callbacks update the binding, save a token and open the main
 * screen, or reveal the captcha after a failed account login.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CommonCountryOptionPicker
import com.zenrorel.app.base.dialog.CommonOptionPicker
import com.zenrorel.app.base.dialog.CommonServerOptionPicker
import com.zenrorel.app.base.dialog.PrivacyDialog
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.databinding.ActivityLoginBinding
import com.zenrorel.app.model.CountryCodeEnum
import com.zenrorel.app.pages.WebViewActivity
import com.zenrorel.app.repository.params.AccountLoginParams
import com.zenrorel.app.repository.params.SmsCodeParams
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.AsteriskPasswordTransformationMethod
import com.zenrorel.app.utils.CountDownUtil
import com.zenrorel.app.utils.DigitAndLengthFilter
import com.zenrorel.app.utils.EditClearUtils
import com.zenrorel.app.utils.EmojoAndLengthFilter
import com.zenrorel.app.utils.EnvironmentManager
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.logger
import java.lang.ref.WeakReference
import java.util.Locale

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Created on first use; the presenter comes from this activity's ViewModelProvider and gets a
     * weak reference to the screen, so it can call back into the view without holding the activity
     * strongly.
     */
    private val mUserPresenter by lazy {
        val presenter = ViewModelProvider(this).get(UserPresenter::class.java)
        presenter.setView(WeakReference(this))
        presenter
    }
    /**
     * One-slot array holding the current mode in element 0; it starts as password login, only
     * switchAccountLogin and switchPhoneLogin write it, and the login button and changeLoginType
     * read it.
     */
    private val loginType = arrayOf(LoginType.LOGIN_PASSWORD)
    /**
     * Its callback receives the remaining count; the send-code handler restores the button when
     * that count reaches 0.
     */
    private val mCountDownUtil by lazy { CountDownUtil(60) }
    /**
     * Set from the area-code picker's selected value; both SMS requests read the picker's current
     * entry instead.
     */
    private var currentPhoneArea: String = "86"

    /**
     * 登录方式
     */
    enum class LoginType {
        LOGIN_PHONE,    // 手机号登录
        LOGIN_PASSWORD, // 用户密码登录
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown on every creation; its listener is what first switches the screen into password
        // mode and refills the remembered account and phone.
        mPrivacyDialog.show(window.decorView)
    }

    override fun createContentView(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * Language picker: "zh" applies Chinese with the CN label and flag, "en" applies English with
     * EN, and any other value falls back to Chinese. The two options passed to updateData below
     * are its whole data set.
     */
    private val mRegionOptionPicker: CommonCountryOptionPicker by lazy {
        val dialog = CommonCountryOptionPicker(this, getString(R.string.login_choose_language)) {
            val regionLang: String = it.value
            // 确定区域
            if (regionLang == "zh") {
                // 选择中文
                LanguageUtils.applyLanguage(Locale.CHINESE)
                binding?.tvChooseRegion?.text = "CN"
                binding?.ivCountry?.setImageResource(R.mipmap.icon_cn)
            } else if(regionLang == "en") {
                // English
                LanguageUtils.applyLanguage(Locale.ENGLISH)
                binding?.tvChooseRegion?.text = "EN"
                binding?.ivCountry?.setImageResource(R.mipmap.icon_us)
            }else {
                // 应用默认的语言 中文
                LanguageUtils.applyLanguage(Locale.CHINESE)
                binding?.tvChooseRegion?.text = "CN"
                binding?.ivCountry?.setImageResource(R.mipmap.icon_cn)
            }
        }
        dialog.updateData(
            arrayListOf(
                CommonOptionPicker.OptionData("简体中文（CN）", "zh",R.mipmap.icon_cn),
                CommonOptionPicker.OptionData("English（EN）", "en",R.mipmap.icon_us),
            )
        )
        dialog
    }

    /**
     * Server picker whose only listed option is "china"; both branches of its callback show the
     * domestic server label and switch EnvironmentManager to the domestic environment.
     */
    private val mServerOptionPicker: CommonServerOptionPicker by lazy {
        val dialog = CommonServerOptionPicker(this, getString(R.string.login_choose_server)) {
            val server: String = it.value
            // 确定区域
            if (server == "china") {
                // 国内服务
                binding?.tvChooseServer?.text = getString(R.string.china_server)
                binding?.ivServer?.setImageResource(R.mipmap.icon_cn)
                EnvironmentManager.switchToDomesticEnvironment()
            } else {
                binding?.tvChooseServer?.text = getString(R.string.china_server)
                EnvironmentManager.switchToDomesticEnvironment()
            }
        }
        dialog.updateData(
            arrayListOf(
                CommonOptionPicker.OptionData(getString(R.string.china_server), "china",R.mipmap.icon_cn),
            )
        )
        dialog
    }

    /**
     * One-time setup: starts country loading, syncs the server and language labels with their
     * pickers, sets the agreement state, then attaches field helpers, filters, text watchers and
     * all click handlers. Each picker's current value is set here so it opens on the entry its
     * label shows.
     */
    override fun initListeners() {
        // 加载所有国家/地区
        loadCountryData()
        // 环境切换
        if (EnvironmentManager.isDomesticEnvironment()) {
            // Domestic selects the "china" entry and overseas selects "foreign", which is not
            // among the picker's listed options; if neither check passes, the label and picker
            // keep their initial state.
            binding?.tvChooseServer?.text = getString(R.string.china_server)
            binding?.ivServer?.setImageResource(R.mipmap.icon_cn)
            mServerOptionPicker.setCurrentValue(CommonOptionPicker.OptionData(getString(R.string.china_server), "china",R.mipmap.icon_cn))
        }else if(EnvironmentManager.isOverseasEnvironment()){
            binding?.tvChooseServer?.text  = getString(R.string.foreign_server)
            binding?.ivServer?.setImageResource(R.mipmap.icon_us)
            mServerOptionPicker.setCurrentValue(CommonOptionPicker.OptionData(getString(R.string.foreign_server), "foreign",R.mipmap.icon_us))

        }

        // 设置上次使用的语言
        val lang = LanguageUtils.getAppliedLanguage() ?: Locale.getDefault()
        // Only the language code matters here: any locale whose language is "zh", whatever its
        // country, shows CN, and every other language, for example "fr", shows EN.
        if (lang == null) {
            binding?.tvChooseRegion?.text = "CN"
            binding?.ivCountry?.setImageResource(R.mipmap.icon_cn)
            mRegionOptionPicker.setCurrentValue(CommonOptionPicker.OptionData("简体中文（CN）", "zh"))
        } else if (lang.language == Locale.CHINESE.language) {
            binding?.tvChooseRegion?.text = "CN"
            binding?.ivCountry?.setImageResource(R.mipmap.icon_cn)
            mRegionOptionPicker.setCurrentValue(CommonOptionPicker.OptionData("简体中文（CN）", "zh"))
        } else {
            binding?.tvChooseRegion?.text = "EN"
            binding?.ivCountry?.setImageResource(R.mipmap.icon_us)
            mRegionOptionPicker.setCurrentValue(CommonOptionPicker.OptionData("English（EN）", "en"))
        }

        binding?.run {
            // The box starts checked only when the privacy prompt is not due and the cached
            // "IN_INDEX" flag equals "1"; otherwise it keeps the layout's state.
            if (!UserCache.willShowPrivacy() && CacheDoubleStaticUtils.getString("IN_INDEX") == "1") {
                cbAgreement.isChecked = true
            }
            cbAgreement.setOnClickListener {
                cbAgreement.toggle()
            }
            // 两个协议
            link1.click {
                WebViewActivity.launch(
                    this@LoginActivity,
                    getString(R.string.page_privacy),
                    AppConst.URL_PRIVACY_POLICY
                )
            }
            link2.click {
                WebViewActivity.launch(
                    this@LoginActivity,
                    getString(R.string.page_service),
                    AppConst.URL_SERVICE_AGREEMENT
                )
            }
            // 相关输入框清除

            EditClearUtils.call(
                etAccount,
                btnAccountClear,
                layerAccount,
                R.drawable.common_input_frame_white
            )
            EditClearUtils.call(
                etPassword,
                btnPwdClear,
                layerPassword,
                R.drawable.common_input_frame_white
            )
            EditClearUtils.call(
                etPhone,
                btnPhoneClear,
                layerPhone,
                R.drawable.common_input_frame_white
            )
            EditClearUtils.call(
                etSmsCode,
                btnSmsCodeClear,
                layerSmsCode,
                R.drawable.common_input_frame_white
            )

            EditClearUtils.call(
                etValidCode,
                btnValidCodeClear,
                layerValidCode,
                R.drawable.common_input_frame_white
            )

            // Assigning an array replaces any filters already on the field, so each of these four
            // fields carries exactly the one filter given here.
            etPhone.filters = arrayOf(DigitAndLengthFilter(11))
            etSmsCode.filters = arrayOf(DigitAndLengthFilter(6))
            etValidCode.filters = arrayOf(EmojoAndLengthFilter(4))
            etPassword.filters = arrayOf(EmojoAndLengthFilter(18))
            // The password starts masked by the asterisk transformation; the eye button below
            // swaps it.
            etPassword.transformationMethod = AsteriskPasswordTransformationMethod()

            // 可见与不可见
            btnPwdEye.click {
                // The tag starts null, so the first tap takes the else branch and shows plain text
                // by removing the transformation; the next tap, with the tag true, masks it again.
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
            // 输入变化时刷新登录按钮状态
            etAccount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Account and password feed the account rule, phone and SMS code feed the phone
                // rule; each watcher recomputes the login button's enabled state after every edit.
                override fun afterTextChanged(s: Editable?) {
                    checkAccountLoginButton(this@run)
                }
            })
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    checkPhoneLoginButton(this@run)
                }

            })
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    checkAccountLoginButton(this@run)

                }

            })

            etSmsCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    checkPhoneLoginButton(this@run)
                }

            })
            // 切换登录类型
            btnLoginType.click {
                // Called without an argument, so the current mode decides which mode comes next.
                changeLoginType()
            }
            // 切换区域
            btnChooseRegion.click {
                mRegionOptionPicker.show(it)
            }
            btnChooseServer?.click {
                mServerOptionPicker.show(it)
            }
            // 获取验证码图片
            ivValidCode.click {
                refreshValidImageCode()
            }
            // 执行登录
            btnLogin.click {
                // 取决于当前登录类型
                if (loginType[0] == LoginType.LOGIN_PASSWORD) {
                    // Element 0 of loginType picks the request, so the button always sends the
                    // mode whose layer was last switched in.
                    accountLogin(this@run)
                } else {
                    phoneLogin(this@run)
                }
            }

            // 忘记密码
            btnForget.click {
                // This button and the send-code button both refuse to go on until the agreement
                // box is checked.
                if (!cbAgreement.isChecked) {
                    showTips(getString(R.string.login_hint_agree_to_next))
                    return@click
                }
                ForgetPasswordActivity.launch(this@LoginActivity)
            }
            // 选择地区
            btnSelectCountry.click {
                // Touching the picker here builds it if the country callback has not done so yet.
                mCountryCodeDialog.show(it)
            }
            // 获取验证码
            btnSendSms.click {
                if (!cbAgreement.isChecked) {
                    showTips(getString(R.string.login_hint_agree_to_next))
                    return@click
                }
                // Checks run in order: agreement, then a non-blank trimmed phone; a blank phone
                // takes focus and gets the warning frame.
                val phone = etPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    showTips(getString(R.string.login_phone_number))
                    etPhone.requestFocus()
                    layerPhone.setBackgroundResource(R.drawable.common_input_frame_warn)
                    return@click
                }
                layerPhone.setBackgroundResource(R.drawable.common_input_frame_white)
                // The picker's current entry supplies both the country code and the area value;
                // before any selection that is the "86" default set when the picker was built.
                val current = mCountryCodeDialog.current
                val params = SmsCodeParams(phone, "LOGIN", country = current.countryCode, areaCode = current.value);
                // The countdown starts only when the presenter reports true; a false or null
                // result leaves the button enabled for another try.
                mUserPresenter.sendSmsCode(params) { suc ->
                    if (suc == true) {
                        btnSendSms.isEnabled = false
                        mCountDownUtil.start()
                        // Attached after start; each tick writes the retry text with the count,
                        // and at 0 the original label and enabled state come back.
                        mCountDownUtil.setCallback {
                            btnSendSms.text =
                                StringUtils.getString(R.string.login_code_retry, it.toString())
                            if (it == 0) {
                                btnSendSms.setText(R.string.login_btn_getcode)
                                btnSendSms.isEnabled = true
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for the country groups in the app's language with "MOBILE"; a null result changes
     * nothing.
     */
    private fun loadCountryData(){
         mUserPresenter.getCountryInfo(UtilKit.getLanguage(),"MOBILE"){
             Log.d("LoginActivity", "Received countryGroup: $it")
             it?.run {
                 val countries = mutableListOf<CountryCodeEnum.CountryData>()
                 // Each region of each group becomes one entry: its text joins name and mobile
                 // code, its value is the mobile code and its country code is the region code. For
                 // name "A" and mobile code "12" the text is "A(12)"; a missing field becomes an
                 // empty string.
                 this.regionMap?.values?.forEach { regions ->
                     regions?.forEach { region ->
                         countries.add(
                            CountryCodeEnum.CountryData(
                                text = "${region.name ?: ""}(${region.mobileCode ?: ""})",
                                value = region.mobileCode ?: "",
                                icon = R.mipmap.icon_transparent,
                                countryCode = region.code ?: ""

                            )
                         )
                     }
                 }
                 // The shared list is replaced first, then the picker is fed from it; if the
                 // picker did not exist yet, this access builds it, which also sets its default
                 // entry.
                 CountryCodeEnum.updateCountryList(countries)

                 mCountryCodeDialog.updateData(CountryCodeEnum.countryList)

             }
         }
    }

    /**
     * Uses untrimmed text, so spaces alone enable the button; accountLogin then trims and rejects
     * the blank value with a tip.
     */
    private fun checkAccountLoginButton(viewBinding: ActivityLoginBinding) {
        viewBinding.btnLogin.isEnabled = viewBinding.etAccount.text.toString().isNotEmpty()
                && viewBinding.etPassword.text.toString().isNotEmpty()
    }

    private fun checkPhoneLoginButton(viewBinding: ActivityLoginBinding) {
        viewBinding.btnLogin.isEnabled = viewBinding.etPhone.text.toString().isNotEmpty()
                && viewBinding.etSmsCode.text.toString().isNotEmpty()
    }

    /**
     * 账号登录
     */
    private fun accountLogin(viewBinding: ActivityLoginBinding) {
        val account = viewBinding.etAccount.text.toString().trim()
        val password = viewBinding.etPassword.text.toString().trim()
        val validCode = viewBinding.etValidCode.text.toString().trim()
        // Validation stops at the first failure, in this order: account, password, captcha only
        // while its layer is visible, then the agreement box. Each field that passes gets its
        // frame set back to white, clearing a warning from an earlier attempt.
        if (account.isEmpty()) {
            showTips(getString(R.string.login_account))
            viewBinding.etAccount.requestFocus()
            viewBinding.layerAccount.setBackgroundResource(R.drawable.common_input_frame_warn)
            return
        }
        viewBinding.layerAccount.setBackgroundResource(R.drawable.common_input_frame_white)

        if (password.isEmpty()) {
            showTips(getString(R.string.login_password))
            viewBinding.etPassword.requestFocus()
            viewBinding.layerPassword.setBackgroundResource(R.drawable.common_input_frame_warn)
            return
        }
        viewBinding.layerPassword.setBackgroundResource(R.drawable.common_input_frame_white)

        if (viewBinding.layerValidCode.visibility == View.VISIBLE) {
            if (validCode.isEmpty()) {
                showTips(getString(R.string.login_valid_code))
                viewBinding.etValidCode.requestFocus()
                viewBinding.layerValidCode.setBackgroundResource(R.drawable.common_input_frame_warn)
                return
            }
            viewBinding.layerValidCode.setBackgroundResource(R.drawable.common_input_frame_white)
        }
        if (!viewBinding.cbAgreement.isChecked) {
            showTips(getString(R.string.login_hint_agree_to_next))
            return
        }
        // 缓存下账号允许再次填入
        SPUtils.getInstance().put("_UNAME", account)
        // The account is stored before the request, so resetInput refills it even when this login
        // fails.
        val loginParams = AccountLoginParams(account, password, validCode)
        Log.d("TAG",AppConst.HOST)
        // A response flagged for a second factor goes whole to the two-factor screen, and no token
        // is saved here.
        mUserPresenter.accountLogin(loginParams) { resp ->
          if (resp?.doubleFactor == true) {
              // 双因素验证登录
              DoubleFactorLoginActivity.launch(this,resp)
          }else{
              // Without that flag, a non-empty access token is saved and the main screen opens; a
              // null response or empty token reveals the captcha layer and loads a fresh image, so
              // the next attempt passes the visible-captcha check.
              if (resp != null && resp.accessToken != null && resp.accessToken!!.isNotEmpty()) {
                  UserCache.saveToken(resp.accessToken!!)
                  MainActivity.launch(this)

              } else {
                  binding?.layerValidCode?.visibility = View.VISIBLE
                  refreshValidImageCode()
              }
          }
        }
    }

    /**
     * 手机登录
     */
    private fun phoneLogin(viewBinding: ActivityLoginBinding) {
        // Same pattern as accountLogin: phone, then SMS code, then agreement, each stopping at the
        // first failure and framing the bad field.
        val phone = viewBinding.etPhone.text.toString().trim()
        val smsCode = viewBinding.etSmsCode.text.toString().trim()
        if (phone.isEmpty()) {
            showTips(getString(R.string.login_phone_number))
            viewBinding.etPhone.requestFocus()
            viewBinding.layerPhone.setBackgroundResource(R.drawable.common_input_frame_warn)
            return
        }
        viewBinding.layerPhone.setBackgroundResource(R.drawable.common_input_frame_white)

        if (smsCode.isEmpty()) {
            showTips(getString(R.string.login_sms_code))
            viewBinding.etSmsCode.requestFocus()
            viewBinding.layerSmsCode.setBackgroundResource(R.drawable.common_input_frame_warn)
            return
        }
        viewBinding.layerSmsCode.setBackgroundResource(R.drawable.common_input_frame_white)

        if (!viewBinding.cbAgreement.isChecked) {
            showTips(getString(R.string.login_hint_agree_to_next))
            return
        }

        // 缓存手机号允许再填入
        SPUtils.getInstance().put("_PHONE", phone)
        val current = mCountryCodeDialog.current
        // Like the send-code request, this request passes the picker's country code and value,
        // here by position.
        val smsCodeParams = SmsCodeParams(phone, "LOGIN", smsCode, current.countryCode,current.value)
        // Only a response with a non-empty access token leads anywhere: the token is saved and the
        // main screen opens; any other result leaves the screen as it is.
        mUserPresenter.smsLogin(smsCodeParams) { resp ->
            if (resp != null && resp.accessToken != null && resp.accessToken!!.isNotEmpty()) {
                UserCache.saveToken(resp.accessToken!!)
                MainActivity.launch(this)

            }

        }
    }

    /**
     * 切换登录方式
     */
    private fun changeLoginType(loginType: LoginType? = null) {
        // Does nothing while the binding is absent. With no argument it flips between the two
        // modes according to loginType; with an argument it forces that mode, which the privacy
        // dialog uses to land on password login.
        val viewBinding = binding ?: return
        if (loginType == null) {
            // 取决于当前登录方式而进行切换
            val type = this.loginType[0]
            if (type === LoginType.LOGIN_PASSWORD) {
                // 手机号登录
                switchPhoneLogin(viewBinding)
            } else {
                // 账号登录
                switchAccountLogin(viewBinding)
            }
        } else {
            // 按指定方式切换
            if (loginType === LoginType.LOGIN_PHONE) {
                // 手机号登录
                switchPhoneLogin(viewBinding)
            } else {
                // 账号登录
                switchAccountLogin(viewBinding)
            }
        }
    }

    /**
     * 切换为账号登录
     *
     */
    private fun switchAccountLogin(binding: ActivityLoginBinding) {
        // Besides showing the account layer, asks the presenter about the captcha only when the
        // agreement box is checked.
        binding.run {
            btnLoginType.text = getString(R.string.login_type_by_phone)
            loginType[0] = LoginType.LOGIN_PASSWORD
            layerPhoneLogin.visibility = View.GONE
            layerAccountLogin.visibility = View.VISIBLE
            btnForget.visibility = View.VISIBLE
            if (cbAgreement.isChecked) {
                // false hides the captcha layer; true shows it and loads an image; any other
                // value, such as null, shows the layer without loading an image.
                mUserPresenter.isCaptchaDisplay { display ->
                    this@LoginActivity.binding?.layerValidCode?.visibility =
                        if (display == false) View.GONE else View.VISIBLE
                    if (display == true) refreshValidImageCode()
                }
            }
            resetInput(this)
        }
    }

    /**
     * 刷新验证码
     */
    private fun refreshValidImageCode() {
        // Each call asks the presenter for a new captcha bitmap and sets it on the image view if
        // the binding still exists.
        mUserPresenter.getCaptchaImageCode {
            binding?.ivValidCode?.setImageBitmap(it)
        }
    }

    /**
     * 切换为手机号登录
     */
    private fun switchPhoneLogin(binding: ActivityLoginBinding) {
        // Writes the mode before touching any view; unlike switchAccountLogin, it leaves the
        // captcha layer's visibility as it was.
        loginType[0] = LoginType.LOGIN_PHONE
        binding.run {
            btnLoginType.text = getString(R.string.login_type_by_password)
            layerPhoneLogin.visibility = View.VISIBLE
            layerAccountLogin.visibility = View.GONE
            btnForget.visibility = View.GONE
            resetInput(this)
        }
    }

    /**
     * 重置输入内容
     *
     */
    private fun resetInput(viewBinding: ActivityLoginBinding) {
        // The remembered account and phone fill their fields only when those are empty, so typed
        // text survives a mode switch; password, captcha and SMS code are always cleared and every
        // frame goes back to white.
        var text: String
        // 账号允许缓存第一次编号
        text = SPUtils.getInstance().getString("_UNAME")
        if (text.isNotEmpty()) {
            if (viewBinding.etAccount.text.isNullOrEmpty()) {
                viewBinding.etAccount.setText(text)
            }
        }
        viewBinding.layerAccount.setBackgroundResource(R.drawable.common_input_frame_white)
        // Clearing the password, and later the SMS code, fires the watchers attached in
        // initListeners; with those fields now empty, both rules leave the login button disabled.
        viewBinding.etPassword.setText("")
        viewBinding.layerPassword.setBackgroundResource(R.drawable.common_input_frame_white)

        // 手机号允许缓存第一次编号
        text = SPUtils.getInstance().getString("_PHONE")
        if (text.isNotEmpty()) {
            if (viewBinding.etPhone.text.isNullOrEmpty()) {
                viewBinding.etPhone.setText(text)
            }

        }
        viewBinding.layerPhone.setBackgroundResource(R.drawable.common_input_frame_white)
        viewBinding.etValidCode.setText("")
        viewBinding.layerValidCode.setBackgroundResource(R.drawable.common_input_frame_white)
        viewBinding.etSmsCode.setText("")
        viewBinding.layerSmsCode.setBackgroundResource(R.drawable.common_input_frame_white)
    }


    /**
     * Area-code picker, built on first use from whatever the shared country list holds at that
     * moment, with the "86" entry as its current value.
     */
    private val mCountryCodeDialog by lazy {
        CommonCountryOptionPicker(
            this@LoginActivity,
            getString(R.string.login_choose_country),
        ) { data ->
            logger.wtf(data.toString())
            // The label wraps the chosen value in parentheses, so a value "12" shows "(12)"; the
            // flag changes only when getIcon returns a resource.
            binding?.tvCountryCode?.text = "(${data.value})"
            CountryCodeEnum.getIcon(data.value)?.let {
                binding?.ivCountryImg?.setImageResource(it)

            }
            currentPhoneArea = data.value
        }.apply {
            // 初始化数据
            updateData(CountryCodeEnum.countryList)

            // 设置默认值
            setCurrentValue(CountryCodeEnum.getCountry("86"))
        }
    }
    /**
     * The result sets the agreement box before changeLoginType runs, because switchAccountLogin
     * reads that box to decide whether to query the captcha; a null result keeps the box as it
     * was.
     */
    private val mPrivacyDialog by lazy {
        PrivacyDialog(this).setActionListener {
            if (it != null) {
                binding?.cbAgreement?.isChecked = it
            }
            changeLoginType(LoginType.LOGIN_PASSWORD)
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only logs after the base handling.
        super.onConfigurationChanged(newConfig)
        logger.wtf("onConfigurationChanged")
    }

    override fun getSoftInputMode(): Int {
        // Pans the window instead of resizing it when the soft keyboard appears.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }


    companion object {
        /**
         * Starts the screen with a plain intent and no flags.
         */
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, LoginActivity::class.java))

        }
    }

    override fun onDestroy() {
        // The countdown stops with the screen, so no tick holds or updates it after it closes.
        mCountDownUtil.stop()
        super.onDestroy()
    }
}
