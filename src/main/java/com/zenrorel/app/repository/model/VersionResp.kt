package com.zenrorel.app.repository.model

/**
 * 检测版本更新，返回
 */
data class VersionResp(
    var downloadUrl: String?,
    var forceUpdate: Boolean?,
    var privacyAgreement: Boolean?,
    var type: String?,
    var updateDescription: MutableList<String?>?,
    var version: String?
)
