/*
 * Holds the arguments for opening a bookable screen and rebuilds them from a navigation Bundle.
 * "bookableId" must be present and non-null, while "origin" is optional.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * BookableFragmentArgs
 * Held parameters to start a [BookableFragment]
 */

data class BookableFragmentArgs(
    val bookableId: String,
    val origin: String? = null
) : NavArgs {

    /**
     * [Bundle] factory for [BookableFragmentArgs]
     */
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookableFragmentArgs {
            // Sets the class loader first so that values in the bundle are read with this class's
            // loader.
            bundle.classLoader = BookableFragmentArgs::class.java.classLoader
            val bookableId: String?
            if (bundle.containsKey("bookableId")) {
                @Suppress("IfThenToElvis")
                bookableId = bundle.getString("bookableId")
                // A key that is present but holds null fails the same way as a missing key, so a
                // built instance always has a bookableId.
                if (bookableId == null) {
                    throw IllegalArgumentException("Argument \"bookableId\" is marked as non-null but was passed a null " +
                            "value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookableId\" is missing and does not have an " +
                        "android:defaultValue")
            }

            return BookableFragmentArgs(
                bookableId,
                if (bundle.containsKey("origin")) bundle.getString("origin") else null
            )
        }
    }
}
