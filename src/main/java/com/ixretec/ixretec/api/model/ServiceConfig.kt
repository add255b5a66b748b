package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Settings of a service; service_config_type names the subclass (ServiceConfigAdapter).
 */
abstract class ServiceConfig : Serializable
