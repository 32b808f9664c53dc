/*
 * Open base holding checked and enabled flags, both defaulting to false.
 */
package com.zenrorel.app.model

open class CheckedEnableModel(
    /**
     * 是否选中
     */
    var checked: Boolean = false,
    /**
     * 可用
     */
    var enabled: Boolean = false
) {
}
