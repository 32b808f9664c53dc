/*
 * Permission for one navFlag; enabled and hasManage both default to true, and only hasManage is
 * mutable.
 */
package com.zenrorel.app.repository.model

data class NavItemPermission(
    val navFlag: String,
    val isEnabled: Boolean = true,
    var hasManage: Boolean = true,
)
