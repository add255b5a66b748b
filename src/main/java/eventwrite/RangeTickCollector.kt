/*
 * On each press, marks the TickState enabled, then suspends until the pointer is released or the
 * gesture is cancelled, ignoring which.
 */
package eventwrite

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import input.TickState

class RangeTickCollector(
    private val state: TickState
) : suspend PressGestureScope.(Offset) -> Unit {

    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        state.setEnabled()
        scope.tryAwaitRelease()
    }

}
