/*
 * Builds the navigation actions that leave the account screen. One carries an entity id to the
 * company screen, one reaches that screen through a separate action with no arguments, and one
 * opens the settings graph. Callers see only NavDirections, so the private data class stays
 * hidden.
 */
package com.ixretec.ixretec.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class AccountFragmentDirections private constructor() {
    private data class ActionAccountFragmentToCompanyFragment(
        val entityId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountFragment_to_companyFragment

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "entityId" must match the key CompanyFragmentArgs.fromBundle reads, or
                // the company screen throws for a missing argument.
                result.putString("entityId", this.entityId)
                return result
            }
    }

    companion object {
        fun actionToCompanyFragment(entityId: String): NavDirections =
            ActionAccountFragmentToCompanyFragment(entityId)

        fun actionToCompanyFragmentDefault(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountFragment_to_companyFragment_default)

        /**
         * Opens the settings graph, where the signed-in user edits this, their own, profile.
         */
        fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.nav_settings)
    }
}
