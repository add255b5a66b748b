package com.ixretec.ixretec.saltoks.api

import java.io.Serializable

/**
 * The digital key of a device: the key data the lock SDK opens doors with, and its validity.
 */
data class MobileKey(
    val id: String?,
    val key: String?,
    val expiryDate: String? = null,
) : Serializable
