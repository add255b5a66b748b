/*
 * Navigation directions from the lock screen; the only one is action_done, with no arguments.
 */
package com.ixretec.ixretec.saltoks.ui.lock

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class SaltoLockFragmentDirections private constructor() {
    companion object {
        fun actionDone(): NavDirections = ActionOnlyNavDirections(R.id.action_done)
    }
}
