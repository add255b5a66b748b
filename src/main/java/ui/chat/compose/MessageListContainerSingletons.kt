/*
 * Holds a shared composable lambda that renders a message-list date separator as a centered,
 * relative-time label.
 */
package ui.chat.compose

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState

object MessageListContainerSingletons {
    /**
     * Each call measures elapsed time against the current clock, so the label can change between
     * recompositions. DAY_IN_MILLIS as the minimum resolution means spans are reported in whole
     * days or more, so a separator dated three days back reads like "3 days ago" rather than in
     * hours.
     */
    val dateSeparatorLambda: @Composable (DateSeparatorItemState) -> Unit = { dateSeparator ->
        val elapsed = DateUtils.getRelativeTimeSpanString(
            dateSeparator.date.time,
            System.currentTimeMillis(),
            DateUtils.DAY_IN_MILLIS
        ).toString()
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The padding keeps the label clear of neighbouring messages, and the secondary text
            // colour sets it apart from message content.
            Text(
                text = elapsed,
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                color = IxretecTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
