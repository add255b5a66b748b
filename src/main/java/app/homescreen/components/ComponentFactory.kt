/*
 * Picks the composable that draws a home-screen Component by checking its runtime type, and passes
 * every renderer the same ActionHandler, so actions from any card reach one handler. The
 * dispatcher keeps no state and draws exactly one composable per call.
 */
package app.homescreen.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.homescreen.actions.ActionHandler
import com.ixretec.ixretec.ui.homescreen.models.Component

/**
 * PageLayout calls this once for each item in a page's main and sidebar lists.
 */
@Composable
fun renderComponent(
    component: Component?,
    actionHandler: ActionHandler
) {
    // Branches are tried in order with is-checks; a null component matches none of them and goes
    // to the else branch, as does any subtype not listed here.
    when (component) {
        is Component.Widget -> Widget(
            data = component,
            actionHandler = actionHandler
        )
        is Component.Grid -> grid(
            data = component,
            actionHandler = actionHandler
        )
        is Component.ListComponent -> RenderListComponent(
            data = component,
            actionHandler = actionHandler
        )
        is Component.Hero -> Hero(
            data = component,
            actionHandler = actionHandler
        )

        is Component.DiscoverCard -> DiscoverCard(
            data = component,
            actionHandler = actionHandler
        )

        is Component.UserCard -> UserCard(
            card = component,
            actionHandler = actionHandler
        )

        is Component.MessageCard -> MessageCard(
            data = component,
            actionHandler = actionHandler
        )

        is Component.GroupCard -> RenderGroupCard(
            data = component,
            actionHandler = actionHandler
        )
        is Component.EventCard -> EventCard(
            data = component,
            actionHandler = actionHandler
        )

        is Component.ForYouCard -> ForYouCard(
            component = component,
            actionHandler = actionHandler
        )
        is Component.DiscountCard -> DiscountCard(
            card = component,
            actionHandler = actionHandler
        )

        is Component.EmptyState -> EmptyState(component, actionHandler)

        else -> {
            // Fallback shown for a component type with no renderer here, instead of leaving a gap
            // or failing.
            Text("Update your app to view this content")
        }
    }
}
