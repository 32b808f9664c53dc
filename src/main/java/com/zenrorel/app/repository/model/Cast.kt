/*
 * A data class holding a date, week and day weather, all nullable strings.
 */
package com.zenrorel.app.repository.model

data class Cast(
        var date: String?,
        var dayweather: String?,
        var week: String?
)
