/*
 * Builds the single navigation action from the company screen to the account screen, packing the
 * chosen account id into the Bundle under "accountId".
 */
package com.ixretec.ixretec.ui.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class CompanyFragmentDirections private constructor() {
    private data class ActionCompanyFragmentToAccountFragment(
        val accountId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_companyFragment_to_accountFragment

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override val arguments: Bundle
            get() {
                // A new Bundle is made on every read of arguments, so a caller that changes one
                // does not affect later reads.
                val result = Bundle()
                result.putString("accountId", this.accountId)
                return result
            }
    }

    companion object {
        fun actionToAccountFragment(accountId: String): NavDirections =
            ActionCompanyFragmentToAccountFragment(accountId)
    }
}
