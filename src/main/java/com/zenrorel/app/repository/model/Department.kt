/*
 * Pairs a department's id and name, both nullable strings.
 */
package com.zenrorel.app.repository.model

data class Department(
        var departmentId: String?,
        var departmentName: String?
)
