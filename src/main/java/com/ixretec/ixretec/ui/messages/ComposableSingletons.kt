/*
 * Holds one shared composable lambda that shows the dialog title string from resources as
 * body-styled text, padded below, for callers that take content as a value.
 */
package com.ixretec.ixretec.ui.messages

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import theme.appTypography

object ComposableSingletons {
    /**
     * Being a val on an object, this lambda is created once and the same instance is reused by
     * every caller.
     */
    val getComposable: @Composable () -> Unit = {
        Text(
            stringResource(R.string.mark_this_message_as_interesting_dialog_title),
            modifier = Modifier.padding(bottom = 16.dp),
            style = appTypography.body
        )
    }
}
