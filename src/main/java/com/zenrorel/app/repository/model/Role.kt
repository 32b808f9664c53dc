package com.zenrorel.app.repository.model

/**
 * 用户权限组
 */
data class Role(
    var roleId: String?,
    var roleType: String?,
    var roleName: String?
)
