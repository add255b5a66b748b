package com.ixretec.ixretec.saltoks.api

import java.io.Serializable

/**
 * A registered device with its digital key, as kept in the user preferences.
 */
data class DeviceWithMobileKey(
    val device: Device,
    val mobileKey: MobileKey,
) : Serializable
