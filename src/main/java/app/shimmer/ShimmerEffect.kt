/*
 * Contract for a shimmer effect: its infinite animation spec, its progress mapping, and a brush
 * built from progress and size.
 */
package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Brush

public interface ShimmerEffect {
    public val animationSpec: InfiniteRepeatableSpec<Float>

    public fun createShader(
        progress: Float,
        size: Long
    ): Brush

    public fun mapProgress(
        progress: Float
    ): Float

    public companion object
}
