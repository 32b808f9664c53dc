package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.EmailCodeParams

/**
 * Takes EmailCodeParams, the same type sendEmailCode uses, and calls api.updateEmail.
 */
suspend fun UserPresenter.updateUserEmail(params: EmailCodeParams) = api.updateEmail(params)
