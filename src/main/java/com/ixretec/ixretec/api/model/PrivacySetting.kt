package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Whether a profile field is hidden from other members.
 */
data class PrivacySetting(
    val field: String,
    val isHidden: Boolean,
) : Serializable
