/*
 * Forwards the SMS-code parameters unchanged to api.sendSmsCode, suspending until it returns.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.SmsCodeParams

suspend fun UserPresenter.sendSmsCode(params: SmsCodeParams) = api.sendSmsCode(params)
