/*
 * Reads the required "discountId" navigation argument from a Bundle into a typed value. fromBundle
 * sets the Bundle's class loader, then throws IllegalArgumentException when the key is absent or
 * maps to null, so every returned instance holds a non-null id.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewDiscountSubmissionFragmentArgs(val discountId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewDiscountSubmissionFragmentArgs {
            bundle.setClassLoader(ViewDiscountSubmissionFragmentArgs::class.java.classLoader)
            val __discountId : String?
            if (bundle.containsKey("discountId")) {
                __discountId = bundle.getString("discountId")
                if (__discountId == null) {
                    throw IllegalArgumentException("Argument \"discountId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"discountId\" is missing and does not have an android:defaultValue")
            }
            return ViewDiscountSubmissionFragmentArgs(__discountId)
        }
    }
}
