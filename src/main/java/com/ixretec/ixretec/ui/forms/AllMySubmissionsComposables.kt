package com.ixretec.ixretec.ui.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState

object AllMySubmissionsComposables {
    val emptyStateContent = @Composable { EmptyState(
        iconRes = R.drawable.ic_notifications_off_gray_24dp,
        title = stringResource(R.string.requestForms_emptySubmissions),
        subtitle = stringResource(R.string.requestForms_resubmit_hint)
    ) }
    /**
     * Wrapping in IxretecTheme gives the empty state the app's styling. The content matches the
     * other submission screens.
     */
    val screenContent = @Composable { IxretecTheme(content = emptyStateContent) }
}
