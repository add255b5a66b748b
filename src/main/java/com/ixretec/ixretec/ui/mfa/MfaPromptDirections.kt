/*
 * Builds argument-free NavDirections for three navigation actions; each call returns a new
 * ActionOnlyNavDirections holding just the action id, with no arguments bundle.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class MfaPromptDirections {
    companion object {
        public fun actionToVerifyPrompt(): NavDirections =
            ActionOnlyNavDirections(R.id.action_toVerifyPrompt)

        public fun actionToVerifyOther(): NavDirections =
            ActionOnlyNavDirections(R.id.action_toVerifyOther)

        public fun actionSetUpFactor(): NavDirections =
            ActionOnlyNavDirections(R.id.action_setUpFactor)
    }
}
