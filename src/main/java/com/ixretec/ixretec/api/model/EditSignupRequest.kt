package com.ixretec.ixretec.api.model

/**
 * Body of a decision on a sign-up request: the new status, and on acceptance roles and rights.
 */
data class EditSignupRequest(
    val status: SignupRequestStatus,
    val roles: List<AssignRole>? = null,
    val accountRights: Account.RightsEnum? = null,
)
