/*
 * Draws the heading of the message-type section inside a flow row: a bold query sentence and, once
 * a type is chosen, that type's colored label. The public extension only forwards to a private
 * one, so callers must supply a FlowRowScope receiver. That receiver provides the align modifier
 * that centers the sentence within its line.
 */
package eventwrite

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.ixretec.ixretec.ui.message_write.compose.GroupSelectStep
import com.ixretec.ixretec.util.MessageTypes
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.ixretec.ixretec.util.resolveColor
import app.ixretec.compose.RichText

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.FlowRowContent(
    querySentence: String,
    state: GroupSelectStep,
    context: Context
) {
    // Forwards every argument unchanged, so the scope, state and context are the same ones the
    // caller holds.
    this.composeContent(querySentence, state, context)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.composeContent(
    querySentence: String,
    state: GroupSelectStep,
    context: Context
) {
    // This align is the FlowRowScope version, so it centers the sentence vertically within its own
    // line when the row wraps next to the label.
    Text(
        text = querySentence,
        modifier = Modifier.align(Alignment.CenterVertically),
        color = colorResource(2131100351),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body1
    )
    // The type label appears only when messageType is set, matching the colon added by the caller.
    state.messageConfig.messageType?.let { mte ->
        RichText(
            text = ClickableSpanHelper.colorize(
                MessageTypes.messageTypeLabel(context, mte),
                resolveColor(context, 2130968856)
            ),
            textAppearance = 2132083330
        )
    }
}
