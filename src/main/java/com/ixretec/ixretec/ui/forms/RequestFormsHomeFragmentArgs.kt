/*
 * Reads the optional serviceId and communityId navigation arguments from a Bundle. A missing key
 * yields null, the same as the constructor defaults.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.navigation.NavArgs

data class RequestFormsHomeFragmentArgs(
  val serviceId: String? = null,
  val communityId: String? = null,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RequestFormsHomeFragmentArgs {
      bundle.setClassLoader(RequestFormsHomeFragmentArgs::class.java.getClassLoader())
      // Each key is checked on its own, so either one may be absent without affecting the other.
      val serviceId =
        if (bundle.containsKey("serviceId")) {
          bundle.getString("serviceId")
        } else {
          null
        }
      val communityId =
        if (bundle.containsKey("communityId")) {
          bundle.getString("communityId")
        } else {
          null
        }
      return RequestFormsHomeFragmentArgs(serviceId, communityId)
    }
  }
}
