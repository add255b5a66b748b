/*
 * Bundles the app's named semantic colours into one value, compared and copied field by field.
 */
package app.ixretec.compose

import androidx.compose.ui.graphics.Color

data class IxretecColors(
    val textSecondary: Color,
    val outlineVariant: Color,
    val positive: Color,
    val warning: Color,
    val negative: Color,
    val neutral: Color,
    val background: Color,
)
