// Stand-in for haze-materials (not served for Android): material tints for the Haze stand-in.
package dev.chrisbanes.haze.materials

import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeStyle

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalHazeMaterialsApi

@ExperimentalHazeMaterialsApi
object HazeMaterials {
    /** A light, mostly see-through white tint. */
    fun thin(): HazeStyle = HazeStyle(Color.White.copy(alpha = 0.45f))
}
