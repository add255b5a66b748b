/*
 * Holds the required serviceId navigation argument for the category filter sheet and rebuilds it
 * from a Bundle.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class FilterCategorySelectBottomSheetArgs(val serviceId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterCategorySelectBottomSheetArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(FilterCategorySelectBottomSheetArgs::class.java.classLoader)
            val __serviceId : String?
            __serviceId = if (bundle.containsKey("serviceId")) {
                bundle.getString("serviceId")
                        ?: throw IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue")
            }
            return FilterCategorySelectBottomSheetArgs(__serviceId)
        }
    }
}
