package eventcard

import androidx.navigation.fragment.FragmentNavigator
import com.ixretec.ixretec.api.model.Event

/**
 * What an event card's buttons ask for: signing up or adding guests (with the shared element of
 * the button), viewing one's registrations, and the overflow.
 */
interface EventCardListener {
    fun openEventWithExtras(event: Event, extras: FragmentNavigator.Extras)

    fun registerForEvent(event: Event)

    fun openEvent(event: Event)
}
