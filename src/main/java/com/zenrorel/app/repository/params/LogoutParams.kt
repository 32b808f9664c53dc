/*
 * Carries a user id and access token for logout; only the token must be supplied.
 */
package com.zenrorel.app.repository.params

class LogoutParams(
    var userId:String="",
    var accessToken: String
)
