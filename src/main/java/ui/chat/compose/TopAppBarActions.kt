/*
 * Renders the top app bar's overflow actions, a more-icon button and a dropdown with one item. The
 * open state lives in a MutableState owned by the caller.
 */
package ui.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Slot for the actions area of the TopAppBar (dropdown menu + items).
 */
open class TopAppBarActions(
    private val showMenu: Boolean,
    private val menuVisible: MutableState<Boolean>,
    private val onItemClick: () -> Unit
) {

    @Composable
    open fun RenderTopAppBarActions(scope: RowScope) = with(scope) {
        // When showMenu is false, neither the button nor the dropdown is composed.
        if (showMenu) {
            // Each tap flips the shared state, so a second tap closes the menu again.
            IconButton(
                onClick = { menuVisible.value = !menuVisible.value },
                content = ChannelInfoComposables.getMoreIcon()
            )
            // Because expanded reads the MutableState, any change to it recomposes this menu.
            // Dismissing it always sets the state to false.
            DropdownMenu(
                expanded = menuVisible.value,
                onDismissRequest = { menuVisible.value = false }
            ) {
                DropdownMenuItem(
                    onClick = onItemClick,
                    content = ChannelInfoComposables.getDropdownMenuItemTintedLabel()
                )
            }
        }
    }
}
