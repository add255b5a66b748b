/*
 * Provides reusable composable lambdas for the all-bookings screen. contentLambda calls
 * AllMyBookingsScaffoldContent, which draws IxretecTheme and passes emptyStateLambda as the
 * theme's content. So invoking contentLambda shows the themed empty-state view.
 */
package com.ixretec.ixretec.ui.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState

object AllMyBookingsComposableSingletons {
    val contentLambda: @Composable () -> Unit = {
        AllMyBookingsScaffoldContent()
    }

    val emptyStateLambda: @Composable () -> Unit = {
        AllMyBookingsEmptyStateContent()
    }

    @Composable
    fun AllMyBookingsScaffoldContent() {
        IxretecTheme(content = emptyStateLambda)
    }

    @Composable
    fun AllMyBookingsEmptyStateContent() {
        // Draws EmptyState with a fixed icon and fixed title and subtitle strings. stringResource
        // resolves the text in the current locale at composition.
        EmptyState(
            iconRes = 2131231380,
            title = stringResource(2132018022),
            subtitle = stringResource(2132017994)
        )
    }
}
