package com.ixretec.ixretec.api.model

import com.google.gson.annotations.JsonAdapter
import com.ixretec.ixretec.api.utils.ServiceConfigAdapter
import java.io.Serializable

/**
 * Settings of a service; service_config_type names the subclass (ServiceConfigAdapter), and is kept
 * so a config stored and read back is of the same subclass.
 */
@JsonAdapter(ServiceConfigAdapter::class)
abstract class ServiceConfig : Serializable {
    val serviceConfigType: String? = null
}
