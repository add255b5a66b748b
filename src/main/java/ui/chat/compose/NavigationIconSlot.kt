package ui.chat.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * Slot for the navigation icon in the TopAppBar.
 */
open class NavigationIconSlot(
    private val onClick: () -> Unit
) {

    /**
     * Open so a subclass can render a different navigation icon while keeping the click handler.
     */
    @Composable
    open fun RenderNavigationIcon() {
        IconButton(
            onClick = onClick,
            content = ChannelInfoComposables.getBackIcon()
        )
    }
}
