package com.ixretec.ixretec.api.model

/**
 * Settings of the alarm service.
 */
data class AlarmConfig(val canConfigureRecipients: Boolean = false) : ServiceConfig()
