/*
 * Lists three reasons for MFA verification: after login, community requirement and environment
 * switch.
 */
package com.ixretec.ixretec.auth

enum class MfaVerifyReason {
	AFTER_LOGIN,
	COMMUNITY_REQUIRES_MFA,
	PRE_ENVIRONMENT_SWITCH
}
