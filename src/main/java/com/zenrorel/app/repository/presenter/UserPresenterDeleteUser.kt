package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.api.UserApi
import com.zenrorel.app.utils.UserCache

/**
 * Deletes the signed-in user's account (id from the cached user).
 */
suspend fun UserApi.deleteUser(smsType: Boolean, verifyCode: String?) =
    deleteUser(UserCache.getUser()?.id ?: "", smsType, verifyCode)
