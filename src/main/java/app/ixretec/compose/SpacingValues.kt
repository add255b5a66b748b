package app.ixretec.compose

import androidx.compose.ui.unit.Dp

/**
 * extraLarge is private and optional, so it stays null unless passed.
 */
data class SpacingValues(
    val extraSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    private val extraLarge: Dp? = null,
)
