package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.params.EditPasswordParams

/**
 * Passes params to api.editPassword unchanged and returns its result as is.
 */
suspend fun UserPresenter.updateEditPassword(params: EditPasswordParams) = api.editPassword(params)
