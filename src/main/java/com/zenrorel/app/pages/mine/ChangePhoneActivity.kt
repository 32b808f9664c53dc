/*
 * Lets the user bind a phone number to the account or replace it, by first requesting an SMS code
 * and then submitting the phone, the code and the chosen country data. The title and tip switch on
 * whether a phone extra was passed at launch. loadCountryData fetches countries and feeds them to
 * the lazily built picker, which also holds the selected entry. Both the send and the confirm
 * handlers read that selection from mCountryCodeDialog.current. A successful send disables the
 * send button and starts the countdown, whose callback re-enables it at zero; onDestroy stops the
 * countdown.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CommonCountryOptionPicker
import com.zenrorel.app.base.dialog.CommonOptionPicker
import com.zenrorel.app.databinding.ActivityChangePhoneBinding
import com.zenrorel.app.model.CountryCodeEnum
import com.zenrorel.app.repository.params.SmsCodeParams
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.CountDownUtil
import com.zenrorel.app.utils.DigitAndLengthFilter
import com.zenrorel.app.utils.EditClearUtils
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.click

class ChangePhoneActivity : BaseActivity<ActivityChangePhoneBinding>() {
    companion object {
        const val TAG_PHONE = "TAG_PHONE"
        /**
         * A null phone is stored as a null extra, which the phone property below turns into an
         * empty string, so the screen opens in bind mode.
         */
        fun launch(ctx: Context, phone: String?) {

            ctx.startActivity(Intent(ctx, ChangePhoneActivity::class.java).apply {
                putExtra(TAG_PHONE, phone)
            })
        }
    }

    override fun createContentView(): ActivityChangePhoneBinding = ActivityChangePhoneBinding.inflate(layoutInflater)
    private val mUserPresenter: UserPresenter by lazy { createViewModel() }
    /**
     * One instance serves every send on this screen, so each successful send restarts the same
     * countdown.
     */
    private val mCountDownUtil: CountDownUtil by lazy { CountDownUtil(60) }
    /**
     * The picker callback updates this value, but both requests read the area code from
     * mCountryCodeDialog.current instead.
     */
    private var currentPhoneArea = "86"
    /**
     * Empty when the extra is missing or null; initListeners uses emptiness to choose between the
     * change and bind titles.
     */
    private val phone by lazy { intent.getStringExtra(TAG_PHONE) ?: "" }

    private fun loadCountryData() {
        // Asks for country info in the current language with type "MOBILE". On a null result
        // nothing changes, and the picker keeps the list that CountryCodeEnum.countryList held
        // when it was built.
        mUserPresenter.getCountryInfo(UtilKit.getLanguage(), "MOBILE") { countryData ->
            if (countryData != null) {
                val countryDataNormalizedList = mutableListOf<CountryCodeEnum.CountryData>()
                // Flattens every region's list into one list, skipping null lists and turning null
                // fields into empty strings. For example, name "X" with mobileCode "1" gives the
                // label "X(1)" and the value "1".
                countryData.regionMap?.values?.forEach { list ->
                    list?.forEach { item ->
                        countryDataNormalizedList.add(
                            CountryCodeEnum.CountryData(
                                "${item.name ?: ""}(${item.mobileCode ?: ""})",
                                item.mobileCode ?: "",
                                R.mipmap.icon_transparent,
                                item.code ?: ""
                            )
                        )
                    }
                }
                // The shared list is updated first, so the picker receives the fresh data. The
                // selection is then reset to the default entry, which replaces any choice the user
                // made before the data arrived. Touching mCountryCodeDialog here builds the picker
                // if it does not exist yet.
                CountryCodeEnum.updateCountryList(countryDataNormalizedList)
                mCountryCodeDialog.updateData(CountryCodeEnum.countryList)
                mCountryCodeDialog.setCurrentValue(
                    CommonOptionPicker.OptionData(
                        "中国",
                        "86",
                        R.mipmap.icon_transparent,
                        "156"
                    )
                )
            }
        }
    }

    /**
     * Built on first use with the list CountryCodeEnum held at that moment and the default entry
     * selected. Its callback keeps the label, the flag image and currentPhoneArea in step with the
     * user's pick.
     */
    private val mCountryCodeDialog by lazy {
        CommonCountryOptionPicker(
            this,
            getString(R.string.login_choose_country)
        ) {
            binding?.tvCountryCode?.text = "(${it.value})"
            // When getIcon returns null, the previous image stays in place.
            CountryCodeEnum.getIcon(it.value)?.let { icon ->
                binding?.ivCountryImg?.setImageResource(icon)
            }
            currentPhoneArea = it.value
        }.apply {
            updateData(CountryCodeEnum.countryList)
            setCurrentValue(
                CommonOptionPicker.OptionData(
                    "中国",
                    "86",
                    R.mipmap.icon_transparent,
                    "156"
                )
            )
        }
    }

    override fun initListeners() {
        loadCountryData()
        binding?.also { binding ->
            if (phone.isNotEmpty()) {
                binding.titleBar.setTitle(getString(R.string.page_change_phone))
                binding.tvTips.visibility = View.VISIBLE
            } else {
                binding.titleBar.setTitle(getString(R.string.page_bind_phone))
                binding.tvTips.visibility = View.GONE
            }
            // The phone field's filter gets 11 and the code field's filter gets 6, matching the
            // lengths the handlers below send.
            binding.etPhone.filters = arrayOf(DigitAndLengthFilter(11))
            binding.etSmsCode.filters = arrayOf(DigitAndLengthFilter(6))
            // 验证码
            EditClearUtils.call(
                binding.etSmsCode,
                binding.btnSmsCodeClear,
                binding.layerSmsCode,
                R.drawable.common_input_frame
            )
            // 手机号
            EditClearUtils.call(
                binding.etPhone,
                binding.btnPhoneClear,
                binding.layerPhone,
                R.drawable.common_input_frame
            )
            binding.btnSelectCountry.click {
                mCountryCodeDialog.show(it)
            }
            // 发送验证码
            binding.btnSendSms.click {
                // This local shadows the intent-derived phone. It is trimmed, so input made only
                // of spaces counts as empty.
                val phone = binding.etPhone.text.toString().trim()
                if (phone.isNotEmpty()) {
                    binding.layerPhone.setBackgroundResource(R.drawable.common_input_frame)
                    // With no current selection, empty strings are sent for both the country code
                    // and the area value.
                    val countryCodeData = mCountryCodeDialog.current
                    // The code argument is empty because no code exists yet at this step.
                    mUserPresenter.sendSmsCode(
                        SmsCodeParams(
                            phone,
                            "IDENTITY",
                            "",
                            countryCodeData?.countryCode ?: "",
                            countryCodeData?.value ?: ""
                        )
                    ) { flag ->
                        if (flag == true) {
                            binding.btnSendSms.isEnabled = false
                            mCountDownUtil.start()
                            // Each tick writes the remaining value into the button text. At 0 the
                            // original label comes back and the button is enabled again, so the
                            // user cannot request another code mid-countdown.
                            mCountDownUtil.setCallback { time ->
                                binding.btnSendSms.text =
                                    StringUtils.getString(R.string.login_code_retry, time.toString())
                                if (time == 0) {
                                    binding.btnSendSms.setText(R.string.login_btn_getcode)
                                    binding.btnSendSms.isEnabled = true
                                }
                            }
                        }
                    }
                } else {
                    showTips(getString(R.string.forget_hint_phone))
                    binding.layerPhone.setBackgroundResource(R.drawable.common_input_frame_warn)
                }
            }
            // 保存
            binding.btnConfirm.click {
                // Not trimmed, unlike the send handler, so a phone made only of spaces passes the
                // check below.
                val phoneContent = binding.etPhone.text.toString()
                val smsCodeContent = binding.etSmsCode.text.toString()
                val countryCodeData = mCountryCodeDialog.current
                // The phone is checked before the code, so each tap flags at most one field and
                // focuses it.
                if (phoneContent.isNotEmpty()) {
                    binding.layerPhone.setBackgroundResource(R.drawable.common_input_frame)
                    if (smsCodeContent.isNotEmpty()) {
                        binding.layerSmsCode.setBackgroundResource(R.drawable.common_input_frame)
                        // Uses the same "IDENTITY" type as the code request so the server can
                        // match the code. Requires a current picker selection, because
                        // current returning null throws at the !!.
                        mUserPresenter.updateUserPhone(
                            SmsCodeParams(
                                phoneContent,
                                "IDENTITY",
                                smsCodeContent,
                                countryCodeData!!.countryCode,
                                countryCodeData.value
                            )
                        ) { result ->
                            if (result == true) {
                                showTips(StringUtils.getString(R.string.forget_hint_success))
                                // The screen closes only on a true result; false or null leaves it
                                // open for another try.
                                finish()
                            }
                        }
                    } else {
                        showTips(getString(R.string.forget_hint_validcode))
                        binding.etSmsCode.requestFocus()
                        binding.layerSmsCode.setBackgroundResource(R.drawable.common_input_frame_warn)
                    }
                } else {
                    showTips(getString(R.string.forget_hint_phone))
                    binding.etPhone.requestFocus()
                    binding.layerPhone.setBackgroundResource(R.drawable.common_input_frame_warn)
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
