package com.zenrorel.app.repository.model

/**
 * A department a station is assigned to.
 */
data class DepartmentInfo(
    var name: String?
)
