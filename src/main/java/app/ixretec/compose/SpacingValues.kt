package app.ixretec.compose

import androidx.compose.ui.unit.Dp

/**
 * extraLarge is optional, so it stays unspecified unless passed.
 */
data class SpacingValues(
    val extraSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val extraLarge: Dp = Dp.Unspecified,
)
