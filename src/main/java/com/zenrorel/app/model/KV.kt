/*
 * Holds a value with English and default-language labels.
 */
package com.zenrorel.app.model

class KV(
    var labelEn: String,
    var label: String,
    var value: String
) {
}
