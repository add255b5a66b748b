package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.max

/**
 * A highlight that grows as a radial gradient from the top start corner over the placeholder. Its
 * alpha rises from 0 to 1 until [progressForMaxAlpha] and falls back to 0 at the end of a run.
 * [size] is a packed Size: the width's float bits in the high 32 bits, the height's in the low.
 */
internal class MaxAlphaShimmerEffect(
    private val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
    private val progressForMaxAlpha: Float,
) : ShimmerEffect {

    override fun createShader(progress: Float, size: Long): Brush {
        val width = Float.fromBits((size ushr 32).toInt())
        val height = Float.fromBits(size.toInt())
        return Brush.radialGradient(
            colors = listOf(highlightColor.copy(alpha = 0f), highlightColor, highlightColor.copy(alpha = 0f)),
            center = Offset.Zero,
            radius = (max(width, height) * progress * 2).coerceAtLeast(0.01f),
        )
    }

    override fun mapProgress(progress: Float): Float = if (progress <= progressForMaxAlpha) {
        progress / progressForMaxAlpha
    } else {
        1f - (progress - progressForMaxAlpha) / (1f - progressForMaxAlpha)
    }

    override fun equals(other: Any?): Boolean = other is MaxAlphaShimmerEffect &&
        highlightColor == other.highlightColor &&
        animationSpec == other.animationSpec &&
        progressForMaxAlpha == other.progressForMaxAlpha

    override fun hashCode(): Int {
        var result = highlightColor.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + progressForMaxAlpha.hashCode()
        return result
    }

    override fun toString(): String =
        "Shimmer(highlightColor=$highlightColor, animationSpec=$animationSpec, progressForMaxAlpha=$progressForMaxAlpha)"
}
