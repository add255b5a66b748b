/*
 * Builds the navigation action from the manage-submissions list to one submission's view, carrying
 * its id and an optional origin. The action class is private, so callers reach it only through
 * createAction.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class AllManageSubmissionsDirections {

    private data class ActionAllManageSubmissionsFragmentToRequestSubmissionViewFragment(
        val submissionId: String,
        val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_allManageSubmissions_to_requestSubmissionView
        /**
         * Rebuilt on every read, and a null origin is still put under its key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("submissionId", submissionId)
                putString("origin", origin)
            }
    }

    companion object ManageDirectionsFactory {
        fun createAction(submissionId: String, origin: String?): NavDirections =
            ActionAllManageSubmissionsFragmentToRequestSubmissionViewFragment(submissionId, origin)
    }
}
