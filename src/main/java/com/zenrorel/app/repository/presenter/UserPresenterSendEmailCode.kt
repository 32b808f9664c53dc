/*
 * Forwards the email-code parameters unchanged to api.sendEmailCode, suspending until it returns.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.EmailCodeParams

suspend fun UserPresenter.sendEmailCode(params: EmailCodeParams) = api.sendEmailCode(params)
