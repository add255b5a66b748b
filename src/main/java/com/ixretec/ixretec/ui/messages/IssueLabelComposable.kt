/*
 * Draws a localized open-issue section label with 16dp bottom padding, but only when the message
 * is an IssueV2; other messages produce no UI.
 */
package com.ixretec.ixretec.ui.messages

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import theme.appTypography

class IssueLabelComposable(private val message: Message) {

    @Composable
    fun renderIssueLabel() {
        // The attachment list calls this for every message it shows, so this check alone decides
        // whether the label appears.
        if (message is IssueV2) {
            Text(
                text = stringResource(R.string.text_open_issue),
                modifier = Modifier.padding(bottom = 16.dp),
                style = appTypography.sectionLabel
            )
        }
    }
}
