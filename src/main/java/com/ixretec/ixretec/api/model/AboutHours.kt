package com.ixretec.ixretec.api.model

import java.io.Serializable
import java.util.Date

/**
 * Opening hours of one day ("HH:mm"), or closed; a special day has its date and label.
 */
data class AboutHours(
    val timeFrom: String,
    val timeTo: String,
    val closed: Boolean = false,
    val date: Date? = null,
    val label: String = "",
) : Serializable
