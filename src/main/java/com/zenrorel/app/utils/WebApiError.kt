package com.zenrorel.app.utils

/**
 * Web接口返回错误信息
 * @property code Int
 * @property data Any?
 * @property msg String
 * @constructor
 */
data class WebApiError(
    val code: Int,
    val data: Any?,
    val msg: String
)
