/*
 * Holds five mutable string fields: handle, dateType, min, current and max.
 */
package com.zenrorel.app.utils

data class H5Date(var handle:String,var dateType:String,var min:String,var current:String,var max:String) {
}
