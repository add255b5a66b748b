package app.shimmer.compose

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.compositeOver
import app.shimmer.ShimmerDefaults
import app.shimmer.ShimmerEffect
import app.shimmer.shimmer

/** The usual shimmer: a light highlight that sweeps over the placeholder and fades, then restarts. */
@Composable
fun ShimmerEffect.Companion.default(): ShimmerEffect = ShimmerEffect.shimmer(
    highlightColor = MaterialTheme.colors.surface.copy(alpha = 0.75f),
    animationSpec = ShimmerDefaults.restartAnimationSpec,
    progressForMaxAlpha = 0.6f,
)

/**
 * While [isLoading], hides the content under a placeholder of the theme's surface tone and runs
 * [shimmerEffect] over it; otherwise draws the content as it is.
 */
fun Modifier.shimmer(isLoading: Boolean, shimmerEffect: ShimmerEffect): Modifier = if (!isLoading) this else composed {
    val placeholderColor = MaterialTheme.colors.onSurface.copy(alpha = 0.1f).compositeOver(MaterialTheme.colors.surface)
    val progress by rememberInfiniteTransition(label = "shimmer")
        .animateFloat(0f, 1f, shimmerEffect.animationSpec, label = "shimmerProgress")
    drawWithContent {
        drawRect(placeholderColor)
        val packedSize = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)
        drawRect(brush = shimmerEffect.createShader(progress, packedSize), alpha = shimmerEffect.mapProgress(progress))
    }
}
