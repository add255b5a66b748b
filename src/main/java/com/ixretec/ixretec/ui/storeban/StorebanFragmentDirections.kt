/*
 * Builds the NavDirections for leaving the storeban list. Actions that take no arguments are
 * wrapped in ActionOnlyNavDirections. toViewStoreban instead packs the ban id into a Bundle under
 * the key "banId" for the view screen to read.
 */
package com.ixretec.ixretec.ui.storeban

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class StorebanFragmentDirections {

    /**
     * The class is private, so callers can only create it through toViewStoreban. Being a data
     * class, two instances are equal when their banId matches.
     */
    private data class ActionStorebanListFragmentToViewStorebanFragment(
        private val banId: String
    ) : NavDirections {
        override val actionId = R.id.action_StorebanListFragment_to_ViewStorebanFragment
        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle from banId.
                val result = Bundle()
                result.putString("banId", this.banId)
                return result
            }
    }

    companion object {
        fun toStorebanList(): NavDirections = ActionOnlyNavDirections(R.id.action_StorebanListFragment_self)
        fun toStorebanEdit(): NavDirections = ActionOnlyNavDirections(R.id.action_storeban_list_to_storeban_edit)
        fun toViewStoreban(banId: String): NavDirections = ActionStorebanListFragmentToViewStorebanFragment(banId)

        /** The ban terms, shown until they are accepted. */
        fun actionToForeignWebView(): NavDirections = ActionOnlyNavDirections(R.id.foreign_web_view)

        /** The filter dialog, the start of the storeban_list graph. */
        fun actionToFilter(): NavDirections = ActionOnlyNavDirections(R.id.storeban_list)
    }

}
