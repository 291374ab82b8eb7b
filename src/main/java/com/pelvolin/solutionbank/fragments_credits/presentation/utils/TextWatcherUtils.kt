/*
 * Adds a TextWatcher that acts only in afterTextChanged, handing the listener the new text as a
 * String, or an empty string when the Editable is null; each call adds one more watcher.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls the listener with the field's text after each change.
 */
fun EditText.afterTextChange(listener: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}
