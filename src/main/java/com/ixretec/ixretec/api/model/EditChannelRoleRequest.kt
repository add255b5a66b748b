package com.ixretec.ixretec.api.model

/**
 * Body of a change of chat member roles.
 */
data class EditChannelRoleRequest(val users: List<UsersWithRole>)
