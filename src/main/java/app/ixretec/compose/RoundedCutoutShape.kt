/*
 * Defines a Shape whose outline is a generic path from discountPath. The path is built from the
 * layout size and from the corner and cutout radii, converted from dp to pixels with the current
 * density. Layout direction has no effect on it.
 */
package app.ixretec.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class RoundedCutoutShape(
  private val cornerRadius: Dp,
  private val cutoutRadius: Dp,
) : Shape {
  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density
  ): Outline {
    val cornerPx = with(density) { cornerRadius.toPx() }
    val cutoutPx = with(density) { cutoutRadius.toPx() }

    return Outline.Generic(discountPath(size, cornerPx, cutoutPx))
  }
}
