/*
 * Provides navigation directions: defaultAction carries no arguments, while
 * actionToNestedReplyIssue packs replyId and focusReplyField into the action's argument Bundle.
 * The class cannot be instantiated, so only its companion factories are used.
 */
package com.ixretec.ixretec.ui.quadero

import android.os.Bundle
import com.ixretec.ixretec.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NestedReplyDirections private constructor() {
    companion object {
        fun defaultAction(): NavDirections = ActionOnlyNavDirections(R.id.action_defaultAction)

        fun actionToNestedReplyIssue(
            replyId: String,
            focusReplyField: Boolean,
        ): NavDirections = ActionMessageFragmentToNestedReplyIssueFragment(replyId, focusReplyField)
    }

    private class ActionMessageFragmentToNestedReplyIssueFragment(
        val replyId: String,
        val focusReplyField: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.actionToNestedReplyIssue

        /**
         * Builds a fresh Bundle on each read; the keys "replyId" and "focusReplyField" must match
         * the names the destination reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("replyId", replyId)
            result.putBoolean("focusReplyField", focusReplyField)
            return result
        }

        /**
         * Equality and the hash below use both fields, so two directions with the same reply id
         * and focus flag compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMessageFragmentToNestedReplyIssueFragment) return false
            if (replyId != other.replyId) return false
            if (focusReplyField != other.focusReplyField) return false
            return true
        }

        override fun hashCode(): Int {
            var result = replyId.hashCode()
            result = 31 * result + focusReplyField.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionMessageFragmentToNestedReplyIssueFragment(replyId=$replyId, focusReplyField=$focusReplyField)"
        }
    }
}
