/*
 * Provides the one navigation action from the home screen to chat, carrying an optional origin
 * string as its only argument.
 */
package com.ixretec.ixretec.ui.homescreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class HomescreenDirections private constructor() {
  private data class ActionHomescreenToNavChat(
    public val origin: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homescreen_to_nav_chat

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read, and a null origin is still written under the
        // "origin" key.
        result.putString("origin", this.origin)
        return result
      }
  }

  public companion object {
    public fun actionToNavChat(origin: String? = null): NavDirections = ActionHomescreenToNavChat(origin)
  }
}
