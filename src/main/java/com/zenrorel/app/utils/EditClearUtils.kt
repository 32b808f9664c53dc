/*
 * Links an EditText to a clear control and an optional background view. The clear control shows
 * only while the field has text, and it hides when focus is lost. Clearing the text triggers the
 * watcher again, which hides the control. When focus leaves an empty field, bgView is reset to
 * normalBg, and a field that still has text keeps its current background. The order inside call
 * matters: the second focus listener captures the first one and runs it before its own check, so
 * the first must be set before it is captured.
 */
package com.zenrorel.app.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class EditClearUtils {
    companion object{
        fun call(view: EditText, clearView: View, bgView:View?, normalBg: Int) {

            view.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // On focus gain the control matches the current text, so a field that is
                    // already filled shows it at once.
                    clearView.visibility = if (view.text.isNotEmpty()) View.VISIBLE else View.GONE
                } else {
                    clearView.visibility = View.GONE
                }
            }
            view.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }
                override fun afterTextChanged(s: Editable?) {
                    val input = s.toString()
                    if (input.isNotEmpty()) {
                        clearView.visibility = View.VISIBLE
                    } else {
                        clearView.visibility = View.GONE
                    }
                    // This is registered again on every text change; the empty text it sets fires
                    // afterTextChanged again, and that hides clearView.
                    clearView.click {
                        view.setText("")
                    }
                }

            })
            // A View keeps a single focus listener, so this one replaces the listener set above
            // and calls it first.
            val clearOnFocus = view.onFocusChangeListener
            view.setOnFocusChangeListener { v, hasFocus ->
                clearOnFocus.onFocusChange(v, hasFocus)
                if (!hasFocus){
                    if (view.text.isNotEmpty()){
                        // A filled field keeps whatever background it has now; only an empty one
                        // goes back to normalBg.
                        return@setOnFocusChangeListener
                    }
                    bgView?.setBackgroundResource(normalBg)
                }
            }
        }
    }
}
