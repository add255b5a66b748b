/*
 * Builds the navigation actions that GroupFragment uses to open an account or a company profile.
 * Each factory wraps the id in a private data class: its actionId names the navigation action, and
 * its arguments getter puts the id into a new Bundle on every read.
 */
package com.ixretec.ixretec.ui.group

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class GroupFragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun toAccountFragment(accountId: String): NavDirections =
        ActionGroupFragmentToAccountFragment(accountId)

    @JvmStatic
    fun toCompanyFragment(entityId: String): NavDirections =
        ActionGroupFragmentToCompanyFragment(entityId)
  }

  private data class ActionGroupFragmentToAccountFragment(
    private val accountId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_groupFragment_to_accountFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name declared for the destination, which is accountId
        // here and entityId in the company action below.
        result.putString("accountId", this.accountId)
        return result
      }
  }

  private data class ActionGroupFragmentToCompanyFragment(
    private val entityId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_groupFragment_to_companyFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("entityId", this.entityId)
        return result
      }
  }
}
