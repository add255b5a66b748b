/*
 * Draws the issue list's empty state through the shared EmptyState composable with a fixed icon,
 * title and subtitle.
 */
package com.ixretec.ixretec.ui.quadero

import androidx.compose.runtime.Composable
import app.ixretec.compose.EmptyState

object IssueListEmptyState {

    @Composable
    fun Content() {
        EmptyState(
            iconRes = 2131231453,
            title = androidx.compose.ui.res.stringResource(2132017715),
            subtitle = androidx.compose.ui.res.stringResource(2132017713),
        )
    }
}
