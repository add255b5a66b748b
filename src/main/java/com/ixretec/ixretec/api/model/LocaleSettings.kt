package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Locale defaults of a community.
 */
data class LocaleSettings(val defaultCurrencyCode: String? = null) : Serializable
