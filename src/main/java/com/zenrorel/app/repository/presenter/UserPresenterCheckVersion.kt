package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.api.UserApi

/**
 * Passes the current version to api.checkUpdate.
 */
suspend fun UserApi.checkVersion(version: String) = checkUpdate(version)
