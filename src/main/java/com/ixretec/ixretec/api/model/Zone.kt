package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A zone (entrance, area) whose footfall is counted.
 */
data class Zone(
    val id: String,
    val name: String,
    val key: String? = null,
) : Serializable
