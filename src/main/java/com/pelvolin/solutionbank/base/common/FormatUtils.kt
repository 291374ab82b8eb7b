/*
 * Parses loosely typed amounts, card and phone numbers into plain values and renders values back
 * as display text. Parsing keeps only digits and the first decimal mark. Display either fills
 * fixed templates or runs a DecimalFormat built from the shared separator and precision fields
 * below. formatAmount formats first, then passes the fraction to formatDigitsAfterDot, which cuts
 * or pads it to digitCountAfterDot.
 */
package com.pelvolin.solutionbank.base.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object FormatUtils {
    /**
     * Defaults read by formatAmount and formatDigitsAfterDot; formatPercentage sets its own
     * separators instead.
     */
    val forceUseDigitsAfterDot: Boolean = false
    val decimalSeparator: Char = '.'
    val groupingSeparator: Char = ' '
    val digitCountAfterDot: Int = 2
    val amountPattern: String = "###,###,###,###,###.######"

    fun getAmount(source: String?): Double? {
        if (source.isNullOrEmpty()) return null
        val builder = StringBuilder()
        var isFirstSeparator = true
        for (i in 0 until source.length) {
            val char = source[i]

            if (isFirstSeparator && char == '.') {
                builder.append('.')
                isFirstSeparator = false
            }
            if (isFirstSeparator && char == ',') {
                builder.append('.')
                isFirstSeparator = false
            }

            if (char.isDigit()) {
                builder.append(char)
            }
        }

        if (builder.isEmpty()) return null
        if (builder.toString() == ".") return 0.0
        return builder.toString().toDouble()
    }

    /**
     * Digits only, cut to the first 16; null gives "".
     */
    fun getCardNumber(source: String?): String {
        val builder = StringBuilder()
        for (char in source ?: "") {
            if (char.isDigit()) builder.append(char)
        }
        return if (builder.length > 16) builder.substring(0, 16) else builder.toString()
    }

    fun getDigits(source: String?): String? =
        getPhoneNumber(source)

    /**
     * Returns "" rather than null for null or digit-free input.
     */
    fun getPhoneNumber(source: String?): String? {
        val builder = StringBuilder()
        for (char in source ?: "") {
            if (char.isDigit()) builder.append(char)
        }
        return builder.toString()
    }

    fun formatMaskedPhoneNumber(
        phone: String?,
        hiddenChar: String = "X",
        separator: String = "-",
        prefixSeparatorStart: String = " (",
        prefixSeparatorEnd: String = ") "
    ): String = StringBuilder().run {
        // Takes the last 9 digits and appends nine zeros so indexes 0 to 8 always exist, padding
        // short input on the right. Digits 3 to 6 are hidden, so "291234567" gives "+375 (29)
        // 1XX-XX-67".
        val number = (getPhoneNumber(phone) ?: "").let {
            if (it.length > 9)
                it.substring(it.length - 9, it.length)
            else
                it
        } + "000000000"
        append("+375")
        append(prefixSeparatorStart)
        append(number[0])
        append(number[1])
        append(prefixSeparatorEnd)
        append(number[2])
        append(hiddenChar)
        append(hiddenChar)
        append(separator)
        append(hiddenChar)
        append(hiddenChar)
        append(separator)
        append(number[7])
        append(number[8])
        toString()
    }

    fun formatPhoneNumber(phone: String?): String = StringBuilder().run {
        // Same 9-digit normalisation as the masked form; "291234567" gives "+375 (29) 123-45-67".
        val number = (getPhoneNumber(phone) ?: "").let {
            if (it.length > 9)
                it.substring(it.length - 9, it.length)
            else
                it
        } + "000000000"
        append("+375 (")
        append(number[0])
        append(number[1])
        append(") ")
        append(number[2])
        append(number[3])
        append(number[4])
        append('-')
        append(number[5])
        append(number[6])
        append('-')
        append(number[7])
        append(number[8])
        toString()
    }

    /**
     * Adds a space before every fourth character without filtering: "1234567812345678" gives "1234
     * 5678 1234 5678".
     */
    fun formatCardNumber(s: String): String = StringBuilder().run {
        s.forEachIndexed { i, char ->
            if (i != 0 && i % 4 == 0) append(" ")
            append(char)
        }
        toString()
    }

    /**
     * Null gives "...%", NaN gives "0.0%", 12.5 gives "12.5%".
     */
    fun formatPercentage(value: Double?): String =
        (if (value == null) {
            "..."
        } else {
            DecimalFormatSymbols(Locale.getDefault()).apply {
                decimalSeparator = '.'
                groupingSeparator = ' '
                naN = "0.0"
            }.let { symbols ->
                DecimalFormat("###.######", symbols).apply {
                    groupingSize = 3
                }
            }.format(value)
        }) + "%"

    /**
     * A null pattern falls back to amountPattern and a null amount to 0.0, and positive amounts
     * get "+" when forceUsePrefix is set. The fraction, already rounded to six digits, is then cut
     * rather than rounded: 1234567.891 becomes "1 234 567.891", then "1 234 567.89". With forcing,
     * 1500.0 becomes "1 500.00".
     */
    fun formatAmount(
        amount: Double?,
        pattern: String? = amountPattern,
        forceUseDigitsAfterDot: Boolean = this.forceUseDigitsAfterDot,
        forceUsePrefix: Boolean = false
    ): String =
        (pattern ?: amountPattern).let { _pattern ->
            DecimalFormatSymbols(Locale.getDefault()).let { symbols ->
                symbols.decimalSeparator = decimalSeparator
                symbols.groupingSeparator = groupingSeparator
                symbols.naN = "0.0"
                DecimalFormat(_pattern, symbols).apply {
                    groupingSize = 3
                }
            }
        }.let { format ->
            format.format(
                (amount ?: 0.0).let { _amount ->
                    // Scale down values that exceed the pattern's integer digits
                    var scaled = _amount
                    // Only positive values shrink; 2E16 is divided twice to 2E14.
                    while (scaled > 1E15) scaled /= 10
                    scaled
                })
        }.let { value ->
            if (forceUsePrefix && (amount ?: 0.0) > 0.0) {
                "+$value"
            } else {
                value
            }
        }.let { value ->
            if (value.contains(decimalSeparator)) {
                value.split(decimalSeparator).let { parts ->
                    parts[0] + formatDigitsAfterDot(
                        parts[1],
                        digitCountAfterDot,
                        forceUseDigitsAfterDot
                    )
                }
            } else {
                if (forceUseDigitsAfterDot) "$value${formatDigitsAfterDot("", digitCountAfterDot, true)}" else value
            }
        }
}

/** The doubleFromServer and intFromServer values, under the names their callers use. */
fun String.getDoubleFromServer(): Double? = doubleFromServer

fun String.getIntFromServer(): Int? = intFromServer

/**
 * A distinct JVM name is needed because this and the extension above would both compile to a
 * static getDoubleFromServer(String) in one class.
 */
@JvmName("doubleFromServerOf")
fun getDoubleFromServer(source: String): Double? = source.doubleFromServer
