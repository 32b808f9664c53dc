/*
 * Lets callers log in over SMS by passing the code parameters straight to phoneLogin.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.SmsCodeParams
import com.zenrorel.app.repository.api.UserApi

suspend fun UserApi.smsLogin(params: SmsCodeParams) = phoneLogin(params)
