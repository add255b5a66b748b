package com.ixretec.ixretec.ui.services

/**
 * Service list query.
 *
 */
data class ServiceListQuery(
    /**
     * Community identifier.
     */
    val communityId: String,

    /**
     * Reload.
     */
    val reload: Boolean
)
