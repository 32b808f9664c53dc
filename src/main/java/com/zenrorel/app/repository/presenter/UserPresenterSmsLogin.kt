package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.SmsCodeParams

/**
 * Login calls api.phoneLogin, taking the same SmsCodeParams type as sendSmsCode.
 */
suspend fun UserPresenter.smsLogin(params: SmsCodeParams) = api.phoneLogin(params)
