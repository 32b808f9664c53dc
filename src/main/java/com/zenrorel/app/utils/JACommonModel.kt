/*
 * Generic record of id, name, value, type, unit, image and extras, all defaulted.
 */
package com.zenrorel.app.utils

data class JACommonModel (
    var id:String = "",
    var name:String = "",
    var value:String = "",
    var nodeType: String = "",
    var unit: String = "",
    var image: String = "",
    var extend: Map<String, Any?> = emptyMap(),
)
