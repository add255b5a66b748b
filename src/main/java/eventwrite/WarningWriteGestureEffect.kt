package eventwrite

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal suspend fun onDrag(scope: PressGestureScope, offset: Offset, dragState: FocusManager) {
    // Clears focus on every press, always before scope.tryAwaitRelease() is called, keeping that order.
    dragState.clearFocus()
    scope.tryAwaitRelease()
}
