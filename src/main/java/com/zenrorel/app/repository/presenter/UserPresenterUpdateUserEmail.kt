/*
 * Passes the email and code parameters unchanged to updateEmail and returns that call's result.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.EmailCodeParams
import com.zenrorel.app.repository.api.UserApi

suspend fun UserApi.updateUserEmail(params: EmailCodeParams) = updateEmail(params)
