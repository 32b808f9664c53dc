/*
 * Login response fields, all defaulting to null; Serializable, so instances can go through Java
 * serialization.
 */
package com.zenrorel.app.repository.model

import java.io.Serializable

data class LoginResp(
    var country: String? = null,
    var areaCode: String? = null,
    var phone: String? = null,
    var doubleFactor: Boolean? = null,
    var accessToken: String? = null
) : Serializable
