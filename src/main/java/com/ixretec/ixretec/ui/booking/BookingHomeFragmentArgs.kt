/*
 * Holds the optional serviceId and communityId that navigation hands to the booking home screen.
 * fromBundle rebuilds them from a Bundle.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookingHomeFragmentArgs(
    val serviceId: String? = null,
    val communityId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingHomeFragmentArgs {
            // The Bundle's class loader is set to this class's loader before any value is read.
            bundle.setClassLoader(BookingHomeFragmentArgs::class.java.classLoader)
            var serviceId : String? = null
            // A missing key leaves the value null, the same as the constructor default. A key
            // stored with a null value also gives null.
            if (bundle.containsKey("serviceId")) {
                serviceId = bundle.getString("serviceId")
            }
            var communityId : String? = null
            if (bundle.containsKey("communityId")) {
                communityId = bundle.getString("communityId")
            }

            return BookingHomeFragmentArgs(serviceId, communityId)
        }
    }
}
