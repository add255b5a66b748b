/*
 * Holds the arguments for opening a single booking and rebuilds them from a navigation Bundle.
 * "bookingId" must be present and non-null, while "origin" is optional.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * SingleBookingFragmentArgs
 * Held parameters to start a [SingleBookingFragment]
 */
data class SingleBookingFragmentArgs(
    val bookingId: String,
    val origin: String? = null
) : NavArgs {

    /**
     * [Bundle] factory for [SingleBookingFragmentArgs]
     */
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleBookingFragmentArgs {
            // Sets the class loader first so that values in the bundle are read with this class's
            // loader.
            bundle.classLoader = SingleBookingFragmentArgs::class.java.classLoader
            val bookingId: String?
            if (bundle.containsKey("bookingId")) {
                @Suppress("IfThenToElvis")
                bookingId = bundle.getString("bookingId")
                // A key that is present but holds null fails the same way as a missing key, so a
                // built instance always has a bookingId.
                if (bookingId == null) {
                    throw IllegalArgumentException("Argument \"bookingId\" is marked as non-null but was passed a null " +
                            "value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an " +
                        "android:defaultValue")
            }

            return SingleBookingFragmentArgs(
                bookingId,
                if (bundle.containsKey("origin")) bundle.getString("origin") else null
            )
        }
    }
}
