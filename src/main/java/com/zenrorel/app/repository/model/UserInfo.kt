package com.zenrorel.app.repository.model

/**
 * 用户信息
 */
data class UserInfo(
    var areaCode: String?,
    var country: String?,
    var createdDate: String?,
    var doubleFactor: Boolean?,
    var email: String?,
    var id: String?,
    var imageUrl: String?,
    var isAdmin: Boolean?,
    var isSystem: Boolean?,
    var alarmManage: Boolean?,
    var workOrderManage: Boolean?,
    var lockStatus: Boolean?,
    var nickname: String?,
    var phone: String?,
    var status: Int?,
    var tenantId: String?,
    var username: String?,
    var departmentResponses: MutableList<Department>?,
    var roleResponses: MutableList<Role>?
)
