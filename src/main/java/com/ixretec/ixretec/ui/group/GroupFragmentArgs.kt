/*
 * Holds the optional communityId and quicklistId navigation arguments for GroupFragment and reads
 * them back from a Bundle. A missing key yields null rather than an error.
 */
package com.ixretec.ixretec.ui.group

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupFragmentArgs(
  val communityId: String? = null,
  val quicklistId: String? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupFragmentArgs {
      // The bundle's class loader is set before any key is read, so unparcelling uses the loader
      // of this class.
      bundle.classLoader = GroupFragmentArgs::class.java.classLoader
      val __communityId : String?
      if (bundle.containsKey("communityId")) {
        __communityId = bundle.getString("communityId")
      } else {
        __communityId = null
      }
      val __quicklistId : String?
      if (bundle.containsKey("quicklistId")) {
        __quicklistId = bundle.getString("quicklistId")
      } else {
        __quicklistId = null
      }
      return GroupFragmentArgs(__communityId, __quicklistId)
    }
  }
}
