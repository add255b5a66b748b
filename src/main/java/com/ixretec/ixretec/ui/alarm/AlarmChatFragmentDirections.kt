/*
 * Gives the alarm chat screen one static way to build its navigation action, passing all four
 * arguments straight to ChatNavigationActions.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.navigation.NavDirections

import app.di.ChatNavigationActions

class AlarmChatFragmentDirections {
    companion object {
        fun actionToAlarmChat(
            chatId: String,
            origin: String? = "null",
            notificationId: Int = -1,
            sendOnMyWay: Boolean = false
        ): NavDirections = ChatNavigationActions.actionToAlarmChat(chatId,origin,notificationId,sendOnMyWay)
    }
}
