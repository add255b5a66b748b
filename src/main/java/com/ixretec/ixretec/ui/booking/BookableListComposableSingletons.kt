/*
 * Provides reusable composable lambdas for the bookable list. contentLambda draws IxretecTheme
 * through BookableListScaffoldContent, and the theme's content is emptyStateLambda, which shows a
 * fixed empty-state icon and text.
 */
package com.ixretec.ixretec.ui.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState

object BookableListComposableSingletons {
    val contentLambda: @Composable () -> Unit = {
        BookableListScaffoldContent()
    }

    val emptyStateLambda: @Composable () -> Unit = {
        BookableListEmptyStateContent()
    }

    @Composable
    fun BookableListScaffoldContent() {
        IxretecTheme(content = emptyStateLambda)
    }

    @Composable
    fun BookableListEmptyStateContent() {
        EmptyState(
            iconRes = 2131231239,
            title = stringResource(2132017307),
            subtitle = stringResource(2132017303)
        )
    }
}
