/*
 * Three required password strings; nothing here checks that newPassword equals ensurePassword.
 */
package com.zenrorel.app.repository.params

class EditPasswordParams(var oldPassword: String,
                        var newPassword: String,
                        var ensurePassword: String) {

}
