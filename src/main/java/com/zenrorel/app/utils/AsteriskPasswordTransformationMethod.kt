/*
 * Hides password text by returning a view of the source that keeps its length but gives '*' for
 * every character.
 */
package com.zenrorel.app.utils

import android.text.method.PasswordTransformationMethod
import android.view.View

class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)
    }

    /**
     * Reads the source only for its length, so the mask follows edits as they happen;
     * subSequence(2, 5) gives three asterisks.
     */
    private inner class PasswordCharSequence(private val source: CharSequence) : CharSequence {
        override val length: Int get() = source.length
        override fun get(index: Int): Char = '*'
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            "*".repeat(endIndex - startIndex)
        override fun toString(): String = "*".repeat(length)
    }
}
