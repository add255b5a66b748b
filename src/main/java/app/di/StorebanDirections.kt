/*
 * Builds the one global direction for viewing a storeban. viewStoreban wraps a banId in a private
 * NavDirections whose arguments getter writes it under "banId" in a new Bundle on each read, with
 * equality and hash taken from banId alone.
 */
package app.di

import android.os.Bundle
import com.ixretec.ixretec.R
import androidx.navigation.NavDirections

/**
 * Global actions tied to storeban
 **/
class StorebanDirections {

    private class ViewStorebanAction(val banId: String) : NavDirections {
        override val actionId: Int = R.id.action_global_view_storeban_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("banId", this.banId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ViewStorebanAction

            return banId == other.banId
        }

        /**
         * The banId is non-null, so its String hash is used directly, with no null case to handle.
         */
        override fun hashCode(): Int = banId.hashCode()
        override fun toString(): String =
                "ActionGlobalViewStorebanFragment(banId=$banId)"
    }

    companion object Factory {
        fun viewStoreban(banId: String): NavDirections = ViewStorebanAction(banId)
    }
}
