/*
 * Passes the password-change parameters unchanged to editPassword and returns that call's result.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.EditPasswordParams
import com.zenrorel.app.repository.api.UserApi

suspend fun UserApi.updateEditPassword(params: EditPasswordParams) = editPassword(params)
