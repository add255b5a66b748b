/*
 * Rebuilds these navigation arguments from a Bundle. Each of the two string keys is read only when
 * present, so a missing key becomes null.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscountsFragmentArgs(val serviceId: String? = null, val communityId: String? = null) :
  NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DiscountsFragmentArgs {
      // The class loader is set on the bundle before anything is read from it.
      bundle.classLoader = DiscountsFragmentArgs::class.java.classLoader
      val __serviceId = if (bundle.containsKey("serviceId")) bundle.getString("serviceId") else null
      val __communityId =
        if (bundle.containsKey("communityId")) bundle.getString("communityId") else null
      return DiscountsFragmentArgs(__serviceId, __communityId)
    }
  }
}
