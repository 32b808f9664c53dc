package com.zenrorel.app.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps emoji out of the field, and no more than maxLen characters in all; the overflow of a
 * longer input is dropped.
 */
class EmojoAndLengthFilter(private val maxLen: Int) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            val count = Character.charCount(codePoint)
            if (!isEmoji(codePoint)) kept.append(source, i, minOf(i + count, end))
            i += count
        }
        val room = maxLen - (dest.length - (dend - dstart))
        if (room <= 0) return ""
        if (kept.length > room) {
            // A surrogate pair is never cut in half.
            val cut = if (Character.isHighSurrogate(kept[room - 1])) room - 1 else room
            kept.setLength(cut)
        }
        // null keeps the input as typed
        return if (kept.length == end - start) null else kept
    }

    /**
     * Pictographs, symbols and dingbats, and the joiners, variation selectors and keycap mark
     * that build emoji sequences.
     */
    private fun isEmoji(codePoint: Int): Boolean =
        codePoint in 0x1F000..0x1FAFF ||
                codePoint in 0x2600..0x27BF ||
                codePoint in 0x2300..0x23FF ||
                codePoint in 0x2B00..0x2BFF ||
                codePoint in 0xFE00..0xFE0F ||
                codePoint in 0xE0020..0xE007F ||
                codePoint == 0x200D ||
                codePoint == 0x20E3
}
