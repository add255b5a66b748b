package com.ixretec.ixretec.util

import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Amounts of money written and read in the device's locale.
 */
object CurrencyFormatter {

    /**
     * The amount with the currency's symbol and its number of fraction digits.
     */
    @JvmStatic
    fun format(amount: Number, currency: Currency): String {
        val format = NumberFormat.getCurrencyInstance()
        format.currency = currency
        format.minimumFractionDigits = currency.defaultFractionDigits
        format.maximumFractionDigits = currency.defaultFractionDigits
        return format.format(amount)
    }

    /**
     * The number with the locale's grouping and decimal separators.
     */
    @JvmStatic
    fun formatNumber(number: Number, locale: Locale = Locale.getDefault()): String =
        NumberFormat.getNumberInstance(locale).format(number)

    /**
     * Reads a number written in the device's locale, with the currency's symbol or without it.
     *
     * @throws java.text.ParseException when the text holds no number.
     */
    @JvmStatic
    fun parseAmount(text: String, currency: Currency? = null): Number {
        val plain = if (currency != null) text.replace(currency.symbol, "") else text
        return NumberFormat.getNumberInstance().parse(plain.trim())!!
    }

    /**
     * Where the currency's symbol stands in a formatted amount: 0 before the number, more after it.
     */
    @JvmStatic
    fun symbolPosition(currency: Currency): Int = format(0, currency).indexOf(currency.symbol)

    @JvmStatic
    fun fractionDigits(currency: Currency): Int = currency.defaultFractionDigits

    /**
     * Whether amounts are typed on the phone keypad, because the locale's decimal separator is
     * not the point that the number keypad offers.
     */
    @JvmStatic
    fun usePhoneInputType(): Boolean = DecimalFormatSymbols.getInstance().decimalSeparator != '.'
}
