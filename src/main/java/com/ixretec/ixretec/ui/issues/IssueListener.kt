package com.ixretec.ixretec.ui.issues

import com.ixretec.ixretec.api.model.Issue

/**
 * Receives taps on an issue of the warnings list or map.
 */
interface IssueListener {
    fun onIssueSelected(issue: Issue)
}
