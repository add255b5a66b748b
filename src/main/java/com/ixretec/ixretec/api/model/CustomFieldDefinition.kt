package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Name and kind of a custom profile or issue field.
 */
data class CustomFieldDefinition(
    val id: String?,
    val name: String?,
    val type: String?,
) : Serializable
