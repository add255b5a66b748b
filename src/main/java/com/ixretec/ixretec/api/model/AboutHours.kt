package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Opening hours of one day ("HH:mm"), or closed.
 */
data class AboutHours(
    val timeFrom: String,
    val timeTo: String,
    val closed: Boolean = false,
    val date: String? = null,
) : Serializable
