/*
 * Holds a display text string paired with a value string.
 */
package com.zenrorel.app.utils

data class H5Option (
    var text: String,
    var value: String
)
