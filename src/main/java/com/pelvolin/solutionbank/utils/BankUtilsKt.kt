/*
 * Extension helpers for text views. afterTextChange reduces a TextWatcher to its after-change
 * callback. mapMpzLink replaces an inline @{link=...|title=...} marker in a TextView with a
 * clickable title that opens the URL in a browser.
 */
@file:JvmName("BankUtilsKt")

package com.pelvolin.solutionbank.utils

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelvolin.solutionbank.R

/**
 * Only afterTextChanged is forwarded; the other two callbacks are left empty.
 */
fun EditText.afterTextChange(listener: (Editable?) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Example: "Agree@{link=U|title=terms}" gives url "U" and title "terms", and the text becomes
 * "Agree terms" with "terms" clickable.
 */
fun TextView.mapMpzLink(withUpperCase: Boolean = false) {
    val fulltext = this.text.toString().substring(0)
    // All four markers must be present; otherwise the text is only uppercased when asked.
    if (fulltext.contains(BankUtils.KEY_MAP_START) && fulltext.contains(BankUtils.KEY_MAP_END) && fulltext.contains(BankUtils.KEY_LINK_START) && fulltext.contains(BankUtils.KEY_TITLE_START)) {
        // The URL runs from just after the first "link=" up to the first "|title=".
        val url = fulltext.substring(fulltext.indexOf(BankUtils.KEY_LINK_START) + BankUtils.KEY_LINK_START.length, fulltext.indexOf(BankUtils.KEY_TITLE_START))
        // The title ends at the first "}", so a title cannot itself contain "}".
        val title = if (withUpperCase) fulltext.substring(fulltext.indexOf(BankUtils.KEY_TITLE_START) + BankUtils.KEY_TITLE_START.length, fulltext.indexOf("}")).toUpperCase() else fulltext.substring(fulltext.indexOf(BankUtils.KEY_TITLE_START) + BankUtils.KEY_TITLE_START.length, fulltext.indexOf("}"))
        // A "*" anywhere in the text adds one star after the title; everything else after the
        // marker is dropped.
        val isNeedStar = if (fulltext.contains("*")) "*" else ""
        val stringBuilder: SpannableString = if (withUpperCase) {
            SpannableString("${fulltext.substring(0, fulltext.indexOf(BankUtils.KEY_MAP_START))} $title$isNeedStar".toUpperCase())
        } else
            SpannableString("${fulltext.substring(0, fulltext.indexOf(BankUtils.KEY_MAP_START))} $title$isNeedStar")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                Utils.startBrowser(context, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Link text takes the accent colour and is shown without an underline.
                ds.color = ContextCompat.getColor(context, R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }
        // The span covers the first occurrence of the title. In uppercase mode both strings are
        // uppercased, so the search still matches.
        stringBuilder.setSpan(clickableSpan, stringBuilder.indexOf(title), stringBuilder.indexOf(title) + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = stringBuilder
        // Without LinkMovementMethod, taps on the ClickableSpan are not delivered.
        this.movementMethod = LinkMovementMethod.getInstance()
    } else {
        if (withUpperCase)
            this.text = this.text.toString().toUpperCase()
    }
}
