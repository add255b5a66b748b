/*
 * Renders an empty-state block from a Component.EmptyState model: a centered column with an icon,
 * an optional title, a description and an optional action button. Each child gets a shimmer
 * placeholder driven by data.isLoading, so the same layout also serves as a loading skeleton. A
 * tap on the button sends button.onClick to the supplied ActionHandler through one of two private
 * helpers, chosen by the button's variant.
 */
package app.homescreen.components

import common.DynamicIcon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ixretec.compose.ButtonIxretec
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.OutlinedButtonIxretec
import app.homescreen.actions.ActionHandler
import com.ixretec.ixretec.ui.homescreen.models.Button
import com.ixretec.ixretec.ui.homescreen.models.ButtonVariant
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import androidx.compose.material3.Text

@Composable
fun EmptyState(
    data: Component.EmptyState,
    actionHandler: ActionHandler,
) {
    // The column fills the width with large inset padding, centers its children and spaces them
    // with the extra-large stack spacing rather than per-child padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(IxretecTheme.spacing.inset.large),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title doubles as the icon's content description, so when data.title is null the icon
        // has no description.
        DynamicIcon(
            iconName = data.icon,
            modifier = Modifier
                .size(28.dp)
                .placeholder(visible = data.isLoading, highlight = PlaceholderHighlight.shimmer()),
            contentDescription = data.title,
            tint = IxretecTheme.colors.textSecondary
        )
        // A null title leaves this text out entirely; a long title is cut at two lines and ends in
        // an ellipsis.
        data.title?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(visible = data.isLoading, highlight = PlaceholderHighlight.shimmer()),
                color = IxretecTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h5
            )
        }
        // The description is always drawn and has no line limit, so a long description makes the
        // column taller instead of being truncated.
        Text(
            text = data.description,
            modifier = Modifier
                .fillMaxWidth()
                .placeholder(visible = data.isLoading, highlight = PlaceholderHighlight.shimmer()),
            color = IxretecTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button
        )
        // No button is drawn when data.button is null. While loading, the button is both shimmered
        // and disabled, so taps during loading never reach the ActionHandler.
        data.button?.let { button ->
            when (button.variant) {
                // Only PRIMARY gets the filled button; every other variant falls to the else
                // branch and is drawn outlined. Only the filled button adds small top padding
                // above itself.
                ButtonVariant.PRIMARY -> ButtonIxretec(
                    onClick = { handlePrimaryClick(actionHandler, button) },
                    modifier = Modifier
                        .padding(top = IxretecTheme.spacing.inset.small)
                        .placeholder(visible = data.isLoading, highlight = PlaceholderHighlight.shimmer()),
                    enabled = !data.isLoading
                ) {
                    // The label uses onPrimary so it contrasts with the filled button's
                    // background; the outlined label below keeps the default color.
                    Text(
                        text = button.text,
                        color = MaterialTheme.colors.onPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.button
                    )
                }
                else -> OutlinedButtonIxretec(
                    onClick = { handleOutlinedClick(actionHandler, button) },
                    modifier = Modifier.placeholder(visible = data.isLoading, highlight = PlaceholderHighlight.shimmer()),
                    enabled = !data.isLoading
                ) {
                    Text(
                        text = button.text,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }

}

/**
 * Passes the button's onClick action to the handler unchanged; handleOutlinedClick does the same,
 * so both variants dispatch the same way.
 */
private fun handlePrimaryClick(actionHandler: ActionHandler, button: Button) {
    actionHandler.handle(button.onClick)
}

private fun handleOutlinedClick(actionHandler: ActionHandler, button: Button) {
    actionHandler.handle(button.onClick)
}
