package app.di

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * Global navigation to the alarm screens, by destination id, with the arguments that their Args
 * classes read.
 */
object ChatNavigationActions {

    private data class Directions(override val actionId: Int, val values: List<Pair<String, Any?>>) : NavDirections {
        override val arguments get() = bundleOf(*values.toTypedArray())
    }

    fun actionToAlarmChat(chatId: String, origin: String?, notificationId: Int, sendOnMyWay: Boolean): NavDirections =
        Directions(R.id.alarmChat, listOf("chatId" to chatId, "origin" to origin, "notificationId" to notificationId, "sendOnMyWay" to sendOnMyWay))

    fun actionToAlarmHelp(notificationId: Int, origin: String?): NavDirections =
        Directions(R.id.alarmHelpFragment, listOf("notificationId" to notificationId, "origin" to origin))

    /** The alarm history, as a push notification about several alarms opens it. */
    fun actionToAlarmDetail(origin: String?, notificationId: Int): NavDirections =
        Directions(R.id.alarmsFragment, listOf("origin" to origin, "notificationId" to notificationId))
}
