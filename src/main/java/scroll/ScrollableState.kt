package scroll

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

/**
 * Interface describing a scrollable component's state
 */
interface ScrollableState {

    /**
     * Call this function to take control of scrolling and gain the ability to send scroll events
     * via [ScrollScope].
     *
     * @param scrollPriority the [MutatePriority] of this call to [scroll]
     * @param block the logic to scroll the component with the [ScrollScope]
     */
    suspend fun scroll(
        scrollPriority: MutatePriority = MutatePriority.Default,
        block: suspend ScrollScope.() -> Unit
    )

    /**
     * Dispatches a scroll delta to the scrollable component.
     *
     * @param delta scroll delta in pixels, in the scrollable component's orientation
     *
     * @return the amount of delta consumed
     */
    fun dispatchRawDelta(delta: Float): Float

    /**
     * `true` while a scroll is in progress
     */
    val isScrollInProgress: Boolean

    /**
     * `true` if the component can scroll backward
     */
    val canScrollBackward: Boolean
        get() = true

    /**
     * `true` if the component can scroll forward
     */
    val canScrollForward: Boolean
        get() = true
}
