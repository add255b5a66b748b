// Stand-in for Stream Chat's compose UI (not served): a message's time or date in the device's format.
package io.getstream.chat.android.compose.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.state.DateFormatType
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import java.text.DateFormat
import java.util.Date

@Composable
fun Timestamp(messageDate: Date, modifier: Modifier = Modifier, dateFormatType: DateFormatType = DateFormatType.DATE) {
    // Uses the device's DateFormat, whereas Stream's Timestamp formats with the theme's date
    // formatter.
    val format = when (dateFormatType) {
        DateFormatType.TIME -> DateFormat.getTimeInstance(DateFormat.SHORT)
        DateFormatType.DATE -> DateFormat.getDateInstance(DateFormat.MEDIUM)
    }
    Text(format.format(messageDate), modifier, color = ChatTheme.colors.textLowEmphasis, style = MaterialTheme.typography.caption)
}
