/*
 * Exposes the FormatUtils formatters on Double and String and adds HTML escaping and lenient
 * parsing of server values. formatDigitsAfterDot is the fraction step that formatAmount depends
 * on. The numeric parsers keep only digits.
 */
package com.pelvolin.solutionbank.base.common

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import org.apache.commons.lang.StringEscapeUtils

/**
 * Cuts to totalCount, or zero-pads to it when fill is set, then adds the separator unless nothing
 * remains: ("891", 2) gives ".89", ("5", 2, true) gives ".50", and ("", 2) gives "".
 */
fun formatDigitsAfterDot(digitsAfterDot: String, totalCount: Int, fill: Boolean = false): String =
    digitsAfterDot.let {
        if (it.length > totalCount) {
            it.substring(0, totalCount)
        } else if (it.length < totalCount && fill) {
            var dig = it;
            while (dig.length < totalCount) {
                dig += "0"
            }
            dig
        } else {
            it
        }
    }.let { validDigits ->
        if (validDigits.isEmpty()) "" else "${FormatUtils.decimalSeparator}$validDigits"
    }

val Double.formatAmount: String
    get() = FormatUtils.formatAmount(this)

val Double.formatPercentage: String
    get() = FormatUtils.formatPercentage(this)

/**
 * Both fall back to the unchanged string if the library throws.
 */
val String.unescape: String
    get() = try {
        StringEscapeUtils.unescapeHtml(this)
    } catch (ignored: Exception) {
        this
    }

val String.escape: String
    get() = try {
        StringEscapeUtils.escapeHtml(this)
    } catch (ignored: Exception) {
        this
    }

val String.fromHtml: Spanned
    get() = try {
        // Unescapes entities first, then uses the flagged overload from API 24 on; any exception
        // gives the raw text unstyled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this.unescape, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(this.unescape)
        }
    } catch (e: Exception) {
        SpannedString(this)
    }

val String.amountValue: Double?
    get() = FormatUtils.getAmount(this)

val String.formatPhone: String
    get() = FormatUtils.formatPhoneNumber(this)

val String.formatMaskedPhone: String
    get() = FormatUtils.formatMaskedPhoneNumber(this)

val String.formatCardNumber: String
    get() = FormatUtils.formatCardNumber(this)

/**
 * Signs are dropped, so "-12" reads as 12; no digit gives null, and too many digits make toLong
 * throw.
 */
val String.longFromServer: Long?
    get() {
        val builder = StringBuilder()
        for (char in this) {
            if (char.isDigit()) builder.append(char)
        }
        if (builder.isEmpty()) return null
        return builder.toString().toLong()
    }

val String.doubleFromServer: Double?
    get() = this.amountValue

val String.intFromServer: Int?
    get() {
        // Same digit filter as longFromServer, bounded by Int.
        val builder = StringBuilder()
        for (char in this) {
            if (char.isDigit()) builder.append(char)
        }
        if (builder.isEmpty()) return null
        return builder.toString().toInt()
    }

val String.boolFromServer: Boolean
    get() =
        when {
            // Substring tests after lowercasing: "1", "10", "true" and "yes" are true; "0",
            // "false" and "no" are false.
            this.toLowerCase().contains("1") -> true
            this.toLowerCase().contains("tru") -> true
            this.toLowerCase().contains("y") -> true
            else -> false
        }

/**
 * Only exactly 1 is true.
 */
val Int.boolFromServer: Boolean
    get() = this == 1
