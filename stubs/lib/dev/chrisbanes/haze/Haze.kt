// Stand-in for Haze (not served in a fitting form): no blur renderer; a haze child is drawn as a translucent tint in its shape.
package dev.chrisbanes.haze

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Joins a haze source with the children drawn over it. */
class HazeState

/** How a haze child is tinted. */
data class HazeStyle(val tint: Color)

/** Marks the content that haze children would blur; without a blur renderer it is drawn unchanged. */
fun Modifier.haze(state: HazeState): Modifier = this

/** Draws this element's background as the style's tint, clipped to [shape]. */
fun Modifier.hazeChild(state: HazeState, shape: Shape = RectangleShape, style: HazeStyle): Modifier =
    clip(shape).background(style.tint, shape)
