package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A shortcut of the discover screen.
 */
data class DiscoverItem(
    val id: String,
    val icon: String,
    val name: String,
    val url: String,
) : Serializable
