package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.messages.MessageArgs

/**
 * Directions to destinations that several screens open.
 */
object NavigationActions {

    /**
     * Opens the message screen with the given arguments, through the nested graph that starts with
     * it, so it is found from any top-level destination.
     */
    fun toMessage(args: MessageArgs): NavDirections = MessageAction(args)

    private data class MessageAction(val args: MessageArgs) : NavDirections {
        override val actionId: Int get() = R.id.navigation_messages
        override val arguments: Bundle get() = args.toBundle()
    }
}
