/*
 * Wraps message screen arguments into directions for the messages destination.
 */
package directions

import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.messages.MessageArgs

/**
 * Directions to the message screen with its arguments.
 */
class MessageDirections private constructor() {
    companion object {
        fun open(args: MessageArgs): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.navigation_messages
            // The bundle's keys are whatever MessageArgs.toBundle writes.
            override val arguments = args.toBundle()
        }
    }
}
