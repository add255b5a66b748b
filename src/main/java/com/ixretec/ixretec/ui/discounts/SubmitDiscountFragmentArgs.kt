/*
 * Holds the navigation arguments for the submit-discount fragment, which is a nullable serviceId
 * read from a Bundle.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitDiscountFragmentArgs(val serviceId: String?) : NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitDiscountFragmentArgs {
            // Sets the class loader before any values are read from the bundle.
            bundle.classLoader = SubmitDiscountFragmentArgs::class.java.classLoader
            // The key must be present, although its value may be null. A missing key throws, while
            // a stored null gives a null serviceId.
            return if (bundle.containsKey("serviceId")) {
                val currentArg = bundle.getString("serviceId")
                SubmitDiscountFragmentArgs(currentArg)
            } else
            {
                throw IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
