/*
 * Seven mutable string fields, all defaulting to empty strings.
 */
package com.zenrorel.app.repository.params

/**
 * Phone and email both exist, and the class does not require either to be filled.
 */
class ForgetPwdParams(var country: String = "",
                      var areaCode: String = "",
                      var type: String = "",
                      var phone: String = "",
                      var email: String = "",
                      var verifyCode: String = "",
                      var newPwd: String = "") {

}
