/*
 * Lays out a list component as a full-size vertical column, with large insets around it and large
 * spacing between items. Each child is drawn in order through renderComponent, using the same
 * action handler.
 */
package app.homescreen.components

import app.homescreen.actions.ActionHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixretec.ixretec.ui.homescreen.models.Component
import app.ixretec.compose.IxretecTheme

@Composable
fun RenderListComponent(
    data: Component.ListComponent,
    actionHandler: ActionHandler
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(IxretecTheme.spacing.inset.large),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.large),
        horizontalAlignment = Alignment.Start,
    ) {
        // Items are emitted in list order, and an empty list gives an empty, padded column.
        data.items.forEach { component ->
            renderComponent(
                component = component,
                actionHandler = actionHandler
            )
        }
    }
}
