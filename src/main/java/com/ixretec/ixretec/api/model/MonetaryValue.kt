package com.ixretec.ixretec.api.model

import java.io.Serializable
import java.util.Currency

/**
 * An amount: as typed, its currency, shown with the currency sign, and plain (Locale.US).
 */
data class MonetaryValue(
    val value: String?,
    val currency: Currency?,
    val formattedValue: String?,
    val plainValue: String? = null,
) : Serializable
