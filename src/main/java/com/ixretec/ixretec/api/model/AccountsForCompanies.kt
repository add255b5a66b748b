package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * The accounts of one company within a target group.
 */
data class AccountsForCompanies(
    val companyId: String?,
    val accounts: List<Account>?,
) : Serializable
