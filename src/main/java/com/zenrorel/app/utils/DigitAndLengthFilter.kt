package com.zenrorel.app.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only the digits 0-9 into the field, and no more than maxLen characters in all; other
 * characters and the overflow of a longer input are dropped.
 */
class DigitAndLengthFilter(private val maxLen: Int) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val digits = StringBuilder()
        for (i in start until end) {
            if (source[i] in '0'..'9') digits.append(source[i])
        }
        val room = maxLen - (dest.length - (dend - dstart))
        if (room <= 0) return ""
        if (digits.length > room) digits.setLength(room)
        // null keeps the input as typed
        return if (digits.length == end - start) null else digits
    }
}
