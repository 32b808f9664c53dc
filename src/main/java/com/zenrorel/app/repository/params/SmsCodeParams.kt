/*
 * Holds a phone, SMS type and code; phone alone is nullable yet starts as an empty string.
 */
package com.zenrorel.app.repository.params

class SmsCodeParams(
    var phone: String? = "",
    var smsType: String = "",
    var smsCode: String = "",
    var country: String = "156",
    var areaCode: String = "86"
)
