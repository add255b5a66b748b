/*
 * Outcomes of an MFA check: a required reason, cancellation, or approval.
 */
package app.auth

import com.ixretec.ixretec.auth.MfaVerifyReason

sealed class MfaVerifyState {
    class ReasonRequired(val reason: MfaVerifyReason): MfaVerifyState()
    object Cancelled: MfaVerifyState()
    object Approved: MfaVerifyState()
}
