package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A company of the account within a community; one environment is active at a time.
 */
data class Environment(
    val id: String,
    val communityId: String,
    val companyId: String,
    val community: CommunityEntity?,
    val company: FullCompany,
    val isActive: Boolean = false,
) : Serializable
