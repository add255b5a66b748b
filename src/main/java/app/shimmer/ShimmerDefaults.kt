/*
 * Lazily built infinite animation specs for shimmer, each tween starting after a 200 ms delay.
 */
package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

public object ShimmerDefaults {
    /**
     * Reverse plays the 600 ms tween forward and then backward, so progress swings back and forth.
     */
    internal val reverseAnimationSpec: InfiniteRepeatableSpec<Float> by lazy {
        infiniteRepeatable(
            tween(
                durationMillis = 600,
                delayMillis = 200
            ),
            RepeatMode.Reverse
        )
    }

    /**
     * Restart replays the 1700 ms tween from its start, so progress jumps back after each end.
     */
    internal val restartAnimationSpec: InfiniteRepeatableSpec<Float> by lazy {
        infiniteRepeatable(
            tween(
                durationMillis = 1700,
                delayMillis = 200
            ),
            RepeatMode.Restart
        )
    }
}
