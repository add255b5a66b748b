package notification

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import app.repository.NotificationRepository

/**
 * Clears the app's notifications once the user has opened what they point at: the notifications
 * shown are cancelled and the stored ones that feed the summary notification are deleted.
 */
class NotificationHandler(
    private val notificationRepository: NotificationRepository,
    private val notificationManager: NotificationManager
) {
    /**
     * An intent built by a notification carries the deep link of its destination.
     */
    fun handleIntent(intent: Intent?) {
        if (intent?.hasExtra(NavController.KEY_DEEP_LINK_IDS) == true) {
            clear()
        }
    }

    /**
     * A destination reached through a deep link has the link's intent among its arguments.
     */
    fun onDestinationChanged(arguments: Bundle?) {
        if (arguments?.containsKey(NavController.KEY_DEEP_LINK_INTENT) == true) {
            clear()
        }
    }

    /**
     * Also called when a notification is dismissed.
     */
    fun clear() {
        notificationManager.cancelAll()
        notificationRepository.clearNotifications()
    }
}
