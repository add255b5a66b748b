/*
 * Supplies two argument-free NavDirections, each wrapping only a navigation action id, so
 * navigating with them passes no bundle.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class MfaNavDirections {
    companion object {
        public fun actionToRecoveryCode(): NavDirections =
            ActionOnlyNavDirections(R.id.action_toRecoveryCode)

        public fun actionEnrollTotp(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enrollTotp)
    }
}
