package com.ixretec.ixretec.ui.quadero

import androidx.compose.runtime.Composable
import app.ixretec.compose.EmptyState
import O0.i_2

object IssueListEmptyState {

    @Composable
    fun Content() {
        // Shows a fixed icon, title and message, and takes no input.
        EmptyState(
            iconRes = 2131231453,
            title = i_2.b(2132017715),
            message = i_2.b(2132017713),
        )
    }
}
