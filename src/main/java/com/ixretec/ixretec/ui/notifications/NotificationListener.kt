package com.ixretec.ixretec.ui.notifications

import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.SignupRequest

/**
 * Taps in the notifications list: a notification opens its feature, a sign-up request opens the
 * sheet that approves or rejects it.
 */
interface NotificationListener {
    fun onNotificationClick(notification: Notification)

    fun onSignupRequested(signupRequest: SignupRequest)
}
