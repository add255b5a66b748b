/*
 * Turns spinner selections into issue status changes, mapping positions 0, 1 and 2 to OPEN,
 * PENDING and CLOSED, and tells the adapter's action listener only when the status really changes.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View
import android.widget.AdapterView
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Status

class StatusSpinnerListener(private val issue: Issue, private val adapter: MessageAdapter) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, spinnerPosition: Int, id: Long) {
        val newStatus = when (spinnerPosition ) {
            0 ->  Status.StatusEnum.OPEN
            1 ->  Status.StatusEnum.PENDING
            2 ->  Status.StatusEnum.CLOSED
            else -> issue.status
        }
        // For example, choosing position 0 on an issue that is already OPEN does not call
        // changeIssueStatus.
        if (newStatus != issue.status) {
            adapter.messageActionListener.changeIssueStatus(issue, newStatus)
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) { }
}
