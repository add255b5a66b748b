package scroll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * Creates a [ScrollableState] that dispatches every scroll delta to [consumeScrollDelta].
 *
 * @param consumeScrollDelta callback invoked with a scroll delta. Returns consumed delta.
 */
fun scrollableState(
    consumeScrollDelta: (Float) -> Float
): ScrollableState = DefaultScrollableState(consumeScrollDelta)

/**
 * Creates and remembers a [ScrollableState] that always dispatches scroll deltas to the latest
 * [consumeScrollDelta].
 *
 * @param consumeScrollDelta callback invoked with a scroll delta. Returns consumed delta.
 *
 * @return instance of [ScrollableState]
 */
@Composable
fun rememberScrollableState(
    consumeScrollDelta: (Float) -> Float
): ScrollableState {
    // Read through updated state so the remembered instance always calls the newest lambda without
    // being recreated when the caller recomposes with a different one.
    val currentConsumeScrollDelta by rememberUpdatedState(consumeScrollDelta)
    return remember {
        // Created once per composition position; later lambdas reach it only through the state
        // above.
        scrollableState { currentConsumeScrollDelta(it) }
    }
}
