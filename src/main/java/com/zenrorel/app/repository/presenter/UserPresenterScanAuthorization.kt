package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.api.UserApi

/**
 * Authorizes the login session of the scanned code; its uuid is sent as {"uuid": uid}.
 */
suspend fun UserApi.scanAuthorization(uid: String) = authorization(mapOf("uuid" to uid))
