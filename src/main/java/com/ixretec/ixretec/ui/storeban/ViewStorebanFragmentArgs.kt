/*
 * Holds the navigation argument banId and rebuilds it from a Bundle. The key must be present and
 * hold a non-null string, or fromBundle throws.
 */
package com.ixretec.ixretec.ui.storeban

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewStorebanFragmentArgs(
  val banId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewStorebanFragmentArgs {
      bundle.classLoader = ViewStorebanFragmentArgs::class.java.classLoader
      val __banId : String?
      if (bundle.containsKey("banId")) {
        __banId = bundle.getString("banId")
        if (__banId == null) {
          throw IllegalArgumentException("Argument \"banId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"banId\" is missing and does not have an android:defaultValue")
      }
      return ViewStorebanFragmentArgs(__banId)
    }
  }
}
