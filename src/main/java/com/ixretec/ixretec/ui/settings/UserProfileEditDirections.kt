/*
 * Builds the navigation request from the profile edit screen to company settings. The companion
 * factory wraps a company id in a private action, whose arguments bundle carries that id under the
 * "companyId" key.
 */
package com.ixretec.ixretec.ui.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class UserProfileEditDirections {
  private class ToCompanySettingsAction(
    private val companyId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_user_profile_edit_to_company_settings

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("companyId", this.companyId)
        return result
      }


    /**
     * Equality depends only on the company id, and hashCode is derived from that same id.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToCompanySettingsAction) return false
      if (companyId != other.companyId) return false

      return true
    }


    override fun hashCode(): Int {
      var result = companyId.hashCode()
      return result
    }


    override fun toString(): String = "ActionUserProfileEditToCompanySettings(companyId=${companyId})"
  }

  companion object {
    fun toCompanySettings(companyId: String): NavDirections = ToCompanySettingsAction(companyId)
  }
}
