/*
 * Lays out one Page as a row with a main column that fills the remaining width and a sidebar
 * column beside it. Each column draws its items in list order through renderComponent, sharing one
 * ActionHandler. The sidebar is passed to IsVisibleResponsive with the sidebar's isVisible flag,
 * while the main column is always drawn.
 */
package app.homescreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ixretec.compose.IxretecTheme
import app.homescreen.actions.ActionHandler
import common.IsVisibleResponsive
import com.ixretec.ixretec.ui.homescreen.models.Page

@Composable
fun renderPage(
    data: Page,
    actionHandler: ActionHandler
) {
    // If both columns are weighted children of this row, weights 1 and 0.3 split the width about
    // 77% to 23%, since 1/1.3 ≈ 0.77.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Main Content
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list leaves the column empty; renderComponent also accepts null and shows
            // its fallback text for it.
            data.mainContent.items.forEach { component ->
                renderComponent(component, actionHandler)
            }
        }

        // Sidebar Content
        IsVisibleResponsive(isVisible = data.sidebarContent.isVisible) {
            // The padding comes after weight, so it shrinks the sidebar's content inside its width
            // share. No start padding is set, so the content sits directly beside the main column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.3f)
                    .padding(
                        top = IxretecTheme.spacing.inset.medium,
                        end = IxretecTheme.spacing.inset.large,
                        bottom = IxretecTheme.spacing.inset.large
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                data.sidebarContent.items.forEach { component ->
                    renderComponent(component, actionHandler)
                }
            }
        }
    }
}
