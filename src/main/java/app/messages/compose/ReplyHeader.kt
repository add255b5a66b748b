/*
 * Lays out a reply's header line: the username in semibold, then the entity name in the secondary
 * text colour, then one small neutral label per entry. Everything sits in a FlowRow, so items that
 * don't fit the width move to a new line instead of being clipped. Output depends only on the
 * three parameters.
 */
package app.messages.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.Label
import com.ixretec.ixretec.compose.SIZE
import com.ixretec.ixretec.compose.TYPE
import com.ixretec.ixretec.util.HtmlUtils
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

@Composable
fun ReplyHeader(
    username: String,
    entityName: String,
    labels: List<String>
) {
    // The surface colour fills the whole width behind every wrapped line, not just behind the
    // text.
    FlowRow(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.surface,
        ), mainAxisAlignment = MainAxisAlignment.Start
    ) {
        // The result of htmlWithBullets is turned into a String with toString, so Text gets plain
        // characters rather than the original object.
        Text(
            text =HtmlUtils.htmlWithBullets(username).toString(),
            modifier = Modifier.padding(end = 8.dp),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.button
        )
        Text(
            text = HtmlUtils.htmlWithBullets(entityName).toString(),
            color = IxretecTheme.colors.textSecondary,
            style = MaterialTheme.typography.button
        )
        if (labels.isNotEmpty()) {
            // Labels appear in list order, and a duplicate entry shows as a duplicate label.
            for (label in labels){
                 Label(label,
                     type = TYPE.NEUTRAL,
                     size = SIZE.SMALL)
            }
        }
    }
}
