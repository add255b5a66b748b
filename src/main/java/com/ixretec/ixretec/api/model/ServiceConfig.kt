package com.ixretec.ixretec.api.model

import com.google.gson.annotations.JsonAdapter
import com.ixretec.ixretec.api.utils.ServiceConfigAdapter
import java.io.Serializable

/**
 * Settings of a service; service_config_type names the subclass (ServiceConfigAdapter).
 */
@JsonAdapter(ServiceConfigAdapter::class)
abstract class ServiceConfig : Serializable {
    /** The discriminator as it came, kept so that a config stored with its service reads back as its own type. */
    var serviceConfigType: String? = null
}
