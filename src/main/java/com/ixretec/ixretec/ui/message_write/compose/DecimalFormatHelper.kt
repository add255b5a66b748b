/*
 * Cleans, groups and pads decimal number text using the default locale's grouping and decimal
 * separators, read once at construction. filterInput keeps digits plus only the first decimal
 * separator, with at most two digits after it. formatGrouping inserts grouping separators into the
 * integer part. padDecimals fills a short fraction out to two digits.
 */
package com.ixretec.ixretec.ui.message_write.compose

import java.text.DecimalFormatSymbols

class DecimalFormatHelper(symbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance()) {

    private val groupingSeparator: Char = symbols.groupingSeparator
    private val decimalSeparator: Char = symbols.decimalSeparator

    // filter to ensure only valid characters
    fun filterInput(input: String): String {
        if (input.isEmpty()) return ""

        val intermediateString = StringBuilder()
        var decimalSeen = false
        var decimalCount = 0

        input.forEach { charAt ->
            if (charAt.isDigit()) {
                if (decimalSeen) {
                    // Digits after the second fractional digit are dropped, so with '.' as
                    // separator "1.2345" becomes "1.23".
                    if (decimalCount < 2) {
                        intermediateString.append(charAt)
                        decimalCount++
                    }
                } else
                    intermediateString.append(charAt)
            } else if (charAt == decimalSeparator && !decimalSeen) {
                decimalSeen = true
                intermediateString.append(charAt)
            }
        }

        return intermediateString.toString()
    }

    fun formatGrouping(input: String): String {
        val parts = input.split(decimalSeparator)
        val integerPart = parts[0].trim()
        val fractionalPart = parts.getOrNull(1)?.take(2)

        // groups of three digits, counted from the right
        val groupedIntegerPart by lazy {
            // With ',' grouping, "1234567" reversed is "7654321" and chunks into 765, 432 and 1.
            // Joining and reversing again gives "1,234,567".
            integerPart.reversed().chunked(3).joinToString(groupingSeparator.toString()).reversed().trim()
        }
        return fractionalPart?.let { "$groupedIntegerPart${decimalSeparator}$fractionalPart" }
            ?: groupedIntegerPart
    }

    fun padDecimals(input: String): String {
        if (input.isEmpty())
            return ""

        val splitDecimal = input.split(decimalSeparator)
        val integralPart = splitDecimal[0]
        val decimalPart: String? = splitDecimal.getOrNull(1)

        // A single fractional digit gets a trailing zero, so "5.3" becomes "5.30".
        if (decimalPart != null && decimalPart.length == 1) {
            return "$integralPart${decimalSeparator}${decimalPart}0"
        }

        // A trailing separator, as in "5.", becomes "5.00". Text without a separator comes back
        // unchanged.
        if (decimalPart != null && decimalPart.isEmpty() && input.contains(decimalSeparator)) {
            return "$integralPart${decimalSeparator}00"
        }
        return input
    }
}
