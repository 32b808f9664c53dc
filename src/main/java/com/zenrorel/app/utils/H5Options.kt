/*
 * Pairs a list of H5Option entries with a selected index.
 */
package com.zenrorel.app.utils

data class H5Options(
    var columns: List<H5Option>,
    var selectedIndex: Int
)
