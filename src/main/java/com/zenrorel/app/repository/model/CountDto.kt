/*
 * A keyed, named count whose int, long and double values and sort order are all nullable strings.
 */
package com.zenrorel.app.repository.model

data class CountDto(
        var key: String?,
        var name: String?,
        var intValue: String?,
        var longValue: String?,
        var doubleValue: String?,
        var sort: String?
)
