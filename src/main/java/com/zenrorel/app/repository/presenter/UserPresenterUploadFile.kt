/*
 * Wraps a local file as one multipart form part and uploads it, returning the server's FileUpload
 * result.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.api.UserApi
import com.zenrorel.app.repository.base.Res
import com.zenrorel.app.repository.model.FileUpload
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun UserApi.uploadFile(file: File): Res<FileUpload> {
    // The file is read only when the request is written, not here.
    val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaType())
    val body: MultipartBody.Part =
        MultipartBody.Part.createFormData("file", file.name, requestFile)
    return uploadFile(body)
}
