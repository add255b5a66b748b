/*
 * Builds the walkthrough directions. walkThrough wraps a nullable origin in a private
 * NavDirections that writes it under "origin" in a fresh Bundle and compares instances by origin.
 * actionOnly returns an argument-free direction on its own action id.
 */
package app.di

import android.os.Bundle
import com.ixretec.ixretec.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Global actions tied to walk through
 **/
class WalkThroughDirections {

    private class WalkThroughAction (
            val origin: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_walk_through
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("origin", this.origin)
                return result
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as WalkThroughAction

            return origin == other.origin
        }

        /**
         * A null origin hashes to 0 through Kotlin's nullable hashCode.
         */
        override fun hashCode(): Int = origin.hashCode()
        override fun toString(): String =
                "ActionGlobalWalkThrough(origin=$origin)"
    }

    companion object Factory {
        fun walkThrough(origin: String?): NavDirections = WalkThroughAction(origin)
        fun actionOnly(): NavDirections = ActionOnlyNavDirections(R.id.action_global_walk_through_only)
    }
}
