/*
 * Reads the custom service screen's navigation arguments from a Bundle. serviceId and communityId
 * are required: if either key is missing or holds null, an IllegalArgumentException is thrown.
 * origin is optional and becomes "undefined" when its key is absent.
 */
package com.ixretec.ixretec.ui.services

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomServiceFragmentArgs(
    val serviceId: String,
    val communityId: String,
    val origin: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomServiceFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = CustomServiceFragmentArgs::class.java.classLoader
            val serviceId: String =
                if (bundle.containsKey("serviceId")) {
                    val serviceId = bundle.getString("serviceId")
                    if (serviceId == null) {
                        throw IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.")
                    }
                    serviceId
                } else {
                    throw IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue")
                }
            val communityId: String =
                if (bundle.containsKey("communityId")) {
                    val communityId = bundle.getString("communityId")
                    if (communityId == null) {
                        throw IllegalArgumentException("Argument \"communityId\" is marked as non-null but was passed a null value.")
                    }
                    communityId
                } else {
                    throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
                }
            // A key that is present but holds null gives a null origin; only a missing key gives
            // "undefined".
            val origin: String? =
                if (bundle.containsKey("origin")) {
                    bundle.getString("origin")
                } else {
                    "undefined"
                }
            return CustomServiceFragmentArgs(serviceId, communityId, origin)
        }
    }
}
