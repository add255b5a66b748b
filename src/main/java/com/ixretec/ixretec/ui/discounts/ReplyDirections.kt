/*
 * Builds NavDirections for moving from the discount submission screen to a nested reply. It puts
 * the reply id and whether to focus the reply field into the argument Bundle under "replyId" and
 * "focusReplyField".
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class ReplyDirections private constructor() {
    private data class ActionViewDiscountSubmissionFragmentToNestedReplyFragmentDiscountSubmission(
        val replyId: String,
        val focusReplyField: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_viewDiscountSubmissionFragment_to_nestedReplyFragmentDiscountSubmission

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("replyId", this.replyId)
                result.putBoolean("focusReplyField", this.focusReplyField)
                return result
            }
    }

    /**
     * The private constructor and the private data class leave toNestedReply as the only way to
     * create these directions.
     */
    companion object {
        fun toNestedReply(replyId: String, focusReplyField: Boolean): NavDirections =
                ActionViewDiscountSubmissionFragmentToNestedReplyFragmentDiscountSubmission(replyId, focusReplyField)
    }
}
