/*
 * Holds a service id, a community id and a reload flag, all mutable.
 */
package com.ixretec.ixretec.ui.services

internal data class ServiceQuery(
    var serviceId: String,
    var communityId: String,
    var reload: Boolean
)
