package com.ixretec.ixretec.api.model

/**
 * A push registration of this device: the FCM token, the app id and the device name.
 */
data class Device(
    val token: String,
    val appId: String,
    val name: String,
)
