package com.zenrorel.app.model

/**
 * 可用的
 */
open class EnableModel(
    /**
     * 是否可用
     */
    var isEnable: Boolean = true,
) {

}
