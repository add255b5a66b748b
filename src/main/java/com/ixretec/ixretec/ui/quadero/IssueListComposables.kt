package com.ixretec.ixretec.ui.quadero

import androidx.compose.runtime.Composable

/**
 * Composable functions for Issue List screen
 */
object IssueListComposables {

    /**
     * Empty state view for no issues
     */
    val emptyState: @Composable () -> Unit = {
        IssueListEmptyState.Content()
    }

    /**
     * The same empty state, wrapped in AppTheme by IssueListThemedEmptyState.
     */
    val themedEmptyState: @Composable () -> Unit = {
        IssueListThemedEmptyState.Content()
    }
}
