/*
 * Holds saved per-user state as one Serializable value, where timestamps default to 0L, IDs and
 * auth states to null, and issue filters to a fresh IssueFilters.
 */
package com.ixretec.ixretec.storage

import androidx.annotation.Keep
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.saltoks.api.DeviceWithMobileKey
import java.io.Serializable
import net.openid.appauth.AuthState

@Keep
data class UserPreferences(
    val mfaLastVerificationTime: Long = 0L,
    val serviceAuthTime: Long = 0L,
    val wrongBrandNoticeTime: Long = 0L,
    val openAlarmId: String? = null,
    val issueFilters: IssueFilters = IssueFilters(),
    val activeCommunityId: String? = null,
    val saltoKSAuthState: AuthState? = null,
    val saltoKSDigitalKey: DeviceWithMobileKey? = null,
    val authState: AuthState? = null,
) : Serializable
