package com.zenrorel.app.model

/**
 * 可选中的
 */
open class CheckedModel(
    /**
     * 是否选中
     */
    var checked: Boolean = false
)
