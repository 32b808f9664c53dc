/*
 * Navigation entry holding text, a mutable navFlag, and normal and selected icon values.
 */
package com.zenrorel.app.repository.model

data class NavItem(
    val text: String,
    var navFlag: String,
    val icon: Int,
    val selectIcon: Int
)
