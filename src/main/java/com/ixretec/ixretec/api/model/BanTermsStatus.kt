package com.ixretec.ixretec.api.model

/**
 * Whether this account accepted the ban terms, and may.
 */
data class BanTermsStatus(
    val hasAccepted: Boolean,
    val isAllowedToAccept: Boolean,
)
