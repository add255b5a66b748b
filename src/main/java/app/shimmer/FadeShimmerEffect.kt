/*
 * Shimmer effect whose brush is one solid highlight color, whatever the progress and size, and
 * whose progress passes through unchanged. Equality and hashing use both constructor values.
 */
package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

internal class FadeShimmerEffect(
    private val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>
) : ShimmerEffect {
    /**
     * Built once, so every createShader call returns the same brush instance.
     */
    private val brush = SolidColor(highlightColor)

    override fun createShader(
        progress: Float,
        size: Long
    ): Brush = brush

    override fun mapProgress(progress: Float): Float = progress

    /**
     * Two separate instances with equal color and spec compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeShimmerEffect) return false

        if (highlightColor != other.highlightColor) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = highlightColor.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String = "Fade(highlightColor=$highlightColor, animationSpec=$animationSpec)"
}
