/*
 * Keeps single instances of the composable lambdas for the empty bookings state. One draws the
 * icon, title and description, and the other wraps that in the app theme.
 */
package com.ixretec.ixretec.ui.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState

object BookingComposableSingletons {
    /**
     * The strings are resolved with stringResource when the lambda runs inside a composition, not
     * when the object is created.
     */
    val emptyStateLambda: @Composable () -> Unit = {
        EmptyState(
            iconRes = R.drawable.ic_unlauncher_age,
            title = stringResource(R.string.no_bookings_yet),
            subtitle = stringResource(R.string.bookings_empty_description)
        )
    }
    /**
     * Passing emptyStateLambda as content draws the empty state inside IxretecTheme.
     */
    val scaffoldLambda: @Composable () -> Unit = {
        IxretecTheme(content = emptyStateLambda)
    }
}
