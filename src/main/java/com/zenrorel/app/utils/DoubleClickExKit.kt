/*
 * Click helpers that pass to QMUI's onClick with a wait time, 500 ms by default, so repeated taps
 * are filtered out.
 */
package com.zenrorel.app.utils

import android.view.View
import com.qmuiteam.qmui.kotlin.onClick

fun View.click(block: (View) -> Unit) {
    onClick(500L, block)
}

inline fun View.clickWith(wait: Long, noinline block: (View) -> Unit) {
    onClick(wait, block)
}

/**
 * `click(view) { }`: the same as `view.click { }`.
 */
@JvmName("clickOn")
fun click(view: View, block: (View) -> Unit) = view.click(block)
