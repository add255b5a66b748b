package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * How many app users a company has, and a few of them to show.
 */
data class AppUsers(
    val count: Int = 0,
    val accounts: List<Account>? = null,
) : Serializable
