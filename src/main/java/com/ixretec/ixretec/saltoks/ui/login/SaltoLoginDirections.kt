/*
 * Builds the navigation action that leaves the login screen, handing an origin string to the
 * shared global action.
 */
package com.ixretec.ixretec.saltoks.ui.login

import androidx.navigation.NavDirections
import app.di.GlobalDirections

class SaltoLoginDirections {
    companion object {
        fun buildAction(origin: String): NavDirections = GlobalDirections.actionWithOrigin(origin)
    }
}
