package com.zenrorel.app.pages.EV

import android.content.res.Resources

val Int.dpToPx: Int
    get() {
        val scale: Float = Resources.getSystem().getDisplayMetrics().density
        return (this * scale + 0.5f).toInt()
    }
