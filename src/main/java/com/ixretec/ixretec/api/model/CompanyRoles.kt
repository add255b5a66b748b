package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * The roles of an account at one company.
 */
data class CompanyRoles(
    val companyId: String,
    val roles: List<Role> = emptyList(),
) : Serializable
