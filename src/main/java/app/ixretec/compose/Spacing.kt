/*
 * Defines a fixed dp spacing scale and named aliases that map onto its steps.
 */
package app.ixretec.compose

import androidx.compose.ui.unit.dp

object Spacing {
    val spacing4 = 4.dp
    val spacing8 = 8.dp
    val spacing12 = 12.dp
    val spacing16 = 16.dp
    val spacing24 = 24.dp
    private val spacing32 = 32.dp
    private val spacing40 = 40.dp
    val spacing48 = 48.dp

    val none = 0.dp
    val extraSmall = spacing4
    val small = spacing8
    val medium = spacing16
    val large = spacing24
    /**
     * extraLarge is the only public route to the private 32 dp step.
     */
    val extraLarge = spacing32
}
