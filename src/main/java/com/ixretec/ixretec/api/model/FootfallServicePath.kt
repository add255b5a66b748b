package com.ixretec.ixretec.api.model

/**
 * The path segment of the footfall API for a service type.
 */
enum class FootfallServicePath(val value: String) {
    FOOTFALL("footfall"),
    ENERGY_CONSUMPTION("energyconsumption");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromServiceType(serviceType: String?): FootfallServicePath =
            if (serviceType == IxretecService.ENERGYCONSUMPTION.value) ENERGY_CONSUMPTION else FOOTFALL
    }
}
