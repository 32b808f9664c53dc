/*
 * Turns a string map into a UTF-8 JSON body with Gson and sends it through the updateAvatar
 * endpoint, returning its boolean result.
 */
package com.zenrorel.app.repository.presenter

import com.blankj.utilcode.util.GsonUtils
import com.zenrorel.app.repository.api.UserApi
import com.zenrorel.app.repository.base.Res
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun UserApi.updateAvatar(userInfo: Map<String, String>): Res<Boolean> {
    // The argument is a RequestBody, so this resolves to the UserApi member rather than recursing
    // into this extension.
    return updateAvatar(
        GsonUtils.toJson(userInfo).toRequestBody("application/json; charset=utf-8".toMediaType())
    )
}
