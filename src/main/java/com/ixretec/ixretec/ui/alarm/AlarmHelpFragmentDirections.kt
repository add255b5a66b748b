/*
 * Builds the navigation action to the alarm help screen by handing both arguments, which have no
 * defaults here, to ChatNavigationActions.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.navigation.NavDirections

import app.di.ChatNavigationActions

class AlarmHelpFragmentDirections {
    companion object {
        fun actionToAlarmHelp(
            notificationId: Int,
            origin : String?
        ): NavDirections = ChatNavigationActions.actionToAlarmHelp(notificationId, origin )
    }
}
