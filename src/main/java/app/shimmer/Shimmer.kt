/*
 * Factory extensions on the ShimmerEffect companion, so callers get effects typed as the interface
 * rather than the internal fade class.
 */
package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Color

public fun ShimmerEffect.Companion.fade(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float>
): ShimmerEffect = FadeShimmerEffect(
    highlightColor = highlightColor,
    animationSpec = animationSpec
)

/**
 * progressForMaxAlpha goes straight to MaxAlphaShimmerEffect.
 */
public fun ShimmerEffect.Companion.shimmer(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float>,
    progressForMaxAlpha: Float
): ShimmerEffect = MaxAlphaShimmerEffect(
    highlightColor = highlightColor,
    animationSpec = animationSpec,
    progressForMaxAlpha = progressForMaxAlpha
)
