package com.ixretec.ixretec.ui.quadero

import androidx.compose.runtime.Composable
import compose.AppTheme

object IssueListThemedEmptyState {

    @Composable
    fun Content() {
        // Wraps emptyState, so the two differ only in theming.
        AppTheme(content = IssueListComposables.emptyState)
    }
}
