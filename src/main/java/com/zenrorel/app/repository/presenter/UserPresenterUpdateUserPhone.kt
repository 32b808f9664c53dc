/*
 * Passes the phone and SMS-code parameters unchanged to updatePhone and returns that call's
 * result.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.SmsCodeParams
import com.zenrorel.app.repository.api.UserApi

suspend fun UserApi.updateUserPhone(params: SmsCodeParams) = updatePhone(params)
