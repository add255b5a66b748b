package com.ixretec.ixretec.api.model

/**
 * Settings of a service type this app does not know.
 */
class FallbackServiceConfig : ServiceConfig()
