/*
 * Groups a url string, a success flag and a message string.
 */
package com.zenrorel.app.utils

data class H5UploadResult (
    var url: String,
    var success: Boolean,
    var message: String
)
