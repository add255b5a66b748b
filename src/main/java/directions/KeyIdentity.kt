/*
 * Builds the two navigation actions that leave the bookable list: one to the availability check
 * sheet and one to a service's description sheet.
 */
package directions

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * Directions from the bookable list: the availability filter and the service's description.
 */
object KeyIdentity {
    fun actionNewBooking(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bookableListFragment_to_checkAvailabilityBottomSheet)

    fun actionServiceDetails(serviceId: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_bookableListFragment_to_bookingServiceDescriptionBottomSheet
        // The id travels in the bundle under the key "serviceId", so the receiving side must read
        // that exact key.
        override val arguments = bundleOf("serviceId" to serviceId)
    }
}
