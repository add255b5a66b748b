package com.ixretec.ixretec.api.model

/**
 * Settings of the turnover service: whom to contact and who reports for my company.
 */
data class TurnoverConfig(
    val contact: Contact?,
    val turnoverReportersMyCompany: QuickList?,
) : ServiceConfig()
