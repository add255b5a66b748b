package com.ixretec.ixretec.saltoks.api

import java.io.Serializable

/**
 * A phone registered with the lock service: its id, name, installation uid and the key of its
 * certificate.
 */
data class Device(
    val id: String,
    val deviceName: String?,
    val deviceUid: String?,
    val mKey: String?,
) : Serializable
