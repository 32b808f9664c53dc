/*
 * Fetches dictionary data in one call, using the query parameters Dicts.getDictQueryParams builds.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.repository.api.UserApi

suspend fun UserApi.updateDictBatch() = getDictBatch(Dicts.getDictQueryParams())
