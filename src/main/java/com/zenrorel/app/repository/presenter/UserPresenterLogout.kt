package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.api.UserApi
import com.zenrorel.app.repository.params.LogoutParams
import com.zenrorel.app.utils.UserCache

/**
 * Logs out the signed-in session: the cached user's id and token.
 */
suspend fun UserApi.logout() =
    logout(LogoutParams(userId = UserCache.getUser()?.id ?: "", accessToken = UserCache.token))
