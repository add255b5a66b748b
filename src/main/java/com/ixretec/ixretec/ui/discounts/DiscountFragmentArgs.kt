/*
 * Rebuilds the discount screen's arguments from a Bundle, requiring a non-null discountId and
 * treating a missing origin as null.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscountFragmentArgs(
  val discountId: String,
  val origin: String?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DiscountFragmentArgs {
      // Sets the class loader before any read, so the Bundle can unparcel its values.
      bundle.setClassLoader(DiscountFragmentArgs::class.java.getClassLoader())
      val __discountId : String?
      if (bundle.containsKey("discountId")) {
        __discountId = bundle.getString("discountId")
        // A key that is present but holds null is rejected just like a missing key, and both cases
        // throw IllegalArgumentException.
        if (__discountId == null) {
          throw IllegalArgumentException("Argument \"discountId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"discountId\" is missing and does not have an android:defaultValue")
      }
      val __origin : String?
      if (bundle.containsKey("origin")) {
        __origin = bundle.getString("origin")
      } else {
        __origin = null
      }
      return DiscountFragmentArgs(__discountId, __origin)
    }
  }
}
