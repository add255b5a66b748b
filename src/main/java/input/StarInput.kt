/*
 * One composable row for the chat screens: an icon, a 16 dp gap and a text, centred vertically,
 * with 16 dp padding on every side.
 */
package input

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Input rows of the chat screens.
 */
object StarInput {

    /**
     * One row: the icon, then the text.
     */
    @Composable
    fun Item(text: String, icon: Painter, modifier: Modifier = Modifier) {
        // The padding follows the caller's modifier, so it sits inside any size or background the
        // caller sets.
        Row(modifier = modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null description leaves the icon out of accessibility services; the text alone
            // describes the row.
            Icon(painter = icon, contentDescription = null)
            Spacer(modifier = Modifier.width(16.dp))
            Text(text = text)
        }
    }
}
