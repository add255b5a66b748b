/*
 * Holds the shape and the padding on each side for a hero element, and the defaults give square
 * corners with no padding.
 */
package app.homescreen.components

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class HeroStyle(
    val shape: Shape = RectangleShape,
    val topPadding: Dp = 0.dp,
    val startPadding: Dp = 0.dp,
    val endPadding: Dp = 0.dp,
    val bottomPadding: Dp = 0.dp
)
