/*
 * Configures PolyTypeAdapter for ServiceConfig on "service_config_type", appending "Config" to
 * each key, so "Foo" becomes "FooConfig".
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.FallbackServiceConfig
import com.ixretec.ixretec.api.model.ServiceConfig

class ServiceConfigAdapter : PolyTypeAdapter<ServiceConfig>(
    discriminator = "service_config_type",
    fallback   = FallbackServiceConfig::class.java,
    createClass     = { typeKey -> "${typeKey}Config" }
)
