package com.zenrorel.app.utils

import android.view.View
import com.qmuiteam.qmui.kotlin.onClick

fun View.click(block: (View) -> Unit) {
    // onClick is given 500 ms to throttle rapid repeat clicks.
    onClick(500L, block)
}

inline fun View.clickWith(wait: Long, crossinline block: (View) -> Unit) {
    onClick(wait, block)
}
