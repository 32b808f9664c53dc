/*
 * Holds a report time string and an optional array of Cast entries.
 */
package com.zenrorel.app.repository.model

/**
 * Generated equals compares casts by array reference, not by contents.
 */
data class ModelForecast(
    var reporttime: String?,
    var casts: Array<Cast>?,
)
