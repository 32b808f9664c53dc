package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.SmsCodeParams

/**
 * Takes SmsCodeParams, the same type sendSmsCode uses, and calls api.updatePhone.
 */
suspend fun UserPresenter.updateUserPhone(params: SmsCodeParams) = api.updatePhone(params)
