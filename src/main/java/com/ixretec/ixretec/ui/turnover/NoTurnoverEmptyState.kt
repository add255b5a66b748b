package com.ixretec.ixretec.ui.turnover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ixretec.compose.EmptyState
import app.ixretec.compose.IxretecTheme
import com.ixretec.ixretec.R

/**
 * Shown instead of the turnover history while the company has no reports yet.
 */
@Composable
fun NoTurnoverEmptyState() {
    IxretecTheme {
        EmptyState(
            iconRes = R.drawable.search,
            title = stringResource(R.string.turnover_history_empty_title),
            subtitle = stringResource(R.string.turnover_history_empty_subtitle),
        )
    }
}

/**
 * Shown instead of the open report cards while nothing is waiting to be reported.
 */
@Composable
fun UpNextEmptyState() {
    IxretecTheme {
        EmptyState(
            iconRes = R.drawable.search,
            title = stringResource(R.string.turnover_up_next_empty_title),
            subtitle = stringResource(R.string.turnover_up_next_empty_subtitle),
        )
    }
}
