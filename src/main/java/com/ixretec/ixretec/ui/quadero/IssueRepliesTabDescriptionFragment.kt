/*
 * Bottom sheet whose content is one inflated layout, with no logic or state of its own.
 */
package com.ixretec.ixretec.ui.quadero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixretec.ixretec.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * This file is designed to display replies and issues tabs description dialog.
 * **/
class IssueRepliesTabDescriptionFragment : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching to the fragment framework, so container
        // only supplies layout parameters.
        return inflater.inflate(R.layout.issue_replies_tab_description_fragment, container, false)
    }


}
