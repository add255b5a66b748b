package com.ixretec.ixretec.api.model

/**
 * Body of a switch of the account's active company.
 */
data class SwitchActiveCompany(val activeCompany: String)
