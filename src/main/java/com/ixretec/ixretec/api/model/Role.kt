package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A role an account can hold at a company.
 */
data class Role(
    val id: String,
    val name: String?,
) : Serializable
