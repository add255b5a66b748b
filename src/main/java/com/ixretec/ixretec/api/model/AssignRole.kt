package com.ixretec.ixretec.api.model

/**
 * A role to assign, by id.
 */
data class AssignRole(val id: String)
