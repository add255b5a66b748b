package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * The job title of an account at one company.
 */
data class CompanyFunction(
    val companyId: String,
    val function: String?,
) : Serializable
