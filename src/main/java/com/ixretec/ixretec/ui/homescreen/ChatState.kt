package com.ixretec.ixretec.ui.homescreen

/**
 * The chat button of the home screen: hidden while chat is off for the account, otherwise shown
 * with the number of unread messages.
 */
sealed interface ChatState {
    object Idle : ChatState

    object Disabled : ChatState

    data class Enabled(val unreadCount: Int) : ChatState
}
