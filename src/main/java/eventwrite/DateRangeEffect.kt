/*
 * Pointer input block that detects taps and routes each press to a RangeTickCollector sharing the
 * same TickState.
 */
package eventwrite

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import input.TickState

class DateRangeEffect(
    private val state: TickState
) : suspend PointerInputScope.() -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onPress = RangeTickCollector(state))
    }

}
