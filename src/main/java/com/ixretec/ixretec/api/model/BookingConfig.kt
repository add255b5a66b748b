package com.ixretec.ixretec.api.model

/**
 * Settings of the booking service.
 */
data class BookingConfig(val noteGeneral: String?) : ServiceConfig()
