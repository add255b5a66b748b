package com.ixretec.ixretec.ui.quadero

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * Directions from the issue screen.
 */
class ViewIssueFragmentDirections private constructor() {
    companion object {
        /**
         * Opens the sheet that explains the activity and internal-notes tabs.
         */
        fun internalCommentsInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.issueRepliesTabDescriptionFragment)
    }
}
