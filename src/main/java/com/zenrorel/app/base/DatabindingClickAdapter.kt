/*
 * Registers the given child view ids for click handling when the DatabindingAdapter is
 * constructed.
 */
package com.zenrorel.app.base

import top.garvovio.utils.DatabindingAdapter

open class DatabindingClickAdapter<T>(layoutResId: Int, br: Int, vararg viewIds: Int) : DatabindingAdapter<T>(layoutResId, br) {
    init {
        addChildClickViewIds(*viewIds)
    }
}
