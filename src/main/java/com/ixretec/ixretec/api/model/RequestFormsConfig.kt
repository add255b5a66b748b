package com.ixretec.ixretec.api.model

/**
 * Settings of the request-forms service.
 */
data class RequestFormsConfig(val noteGeneral: String?) : ServiceConfig()
