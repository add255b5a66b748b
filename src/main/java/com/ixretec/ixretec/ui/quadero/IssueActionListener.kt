/*
 * Callback through which IssueAdapter reports a tapped issue together with its row view.
 */
package com.ixretec.ixretec.ui.quadero

import android.view.View
import com.ixretec.ixretec.api.model.IssueV2

interface IssueActionListener {

    fun onIssueClicked(issue: IssueV2, view: View)
}
