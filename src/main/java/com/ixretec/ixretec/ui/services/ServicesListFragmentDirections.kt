/*
 * Builds the navigation step from the services list to the custom service screen. The companion
 * factory wraps the three arguments in a private data class. That class pairs the navigation
 * action id with a getter that packs the arguments into a new Bundle on every read.
 */
package com.ixretec.ixretec.ui.services

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

internal class ServicesListFragmentDirections private constructor() {
  public companion object {
    public fun actionToCustomServiceFragment(
      serviceId: String,
      communityId: String,
      origin: String?
    ): NavDirections = ActionServicesListFragmentToCustomServiceFragment(serviceId, communityId, origin)
  }

  private data class ActionServicesListFragmentToCustomServiceFragment(
    private val serviceId: String,
    private val communityId: String,
    private val origin: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_services_list_to_custom_service

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("serviceId", this.serviceId)
        result.putString("communityId", this.communityId)
        // origin may be null, and putString then stores null under the "origin" key.
        result.putString("origin", this.origin)
        return result
      }
  }
}
