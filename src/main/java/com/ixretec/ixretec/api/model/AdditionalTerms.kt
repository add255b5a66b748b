package com.ixretec.ixretec.api.model

/**
 * A policy of a request form to agree to before submitting.
 */
data class AdditionalTerms(
    val slug: String,
    val description: String,
    val isChecked: Boolean,
)
