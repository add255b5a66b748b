/*
 * Wraps the plain issue list empty state in IxretecTheme so it picks up the app theme.
 */
package com.ixretec.ixretec.ui.quadero

import androidx.compose.runtime.Composable
import app.ixretec.compose.IxretecTheme

object IssueListThemedEmptyState {

    @Composable
    fun Content() {
        IxretecTheme(content = IssueListComposables.emptyState)
    }
}
