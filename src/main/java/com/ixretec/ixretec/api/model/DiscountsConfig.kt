package com.ixretec.ixretec.api.model

/**
 * Settings of the discounts service.
 */
data class DiscountsConfig(val noteGeneral: String?) : ServiceConfig()
