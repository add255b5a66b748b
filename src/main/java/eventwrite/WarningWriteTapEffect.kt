/*
 * Listens for taps on the pointer scope and runs onDrag on each press, which clears focus and then
 * waits for release.
 */
package eventwrite

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun WarningWriteTapEffect(event: PointerInputScope, dragState: FocusManager) {
    event.detectTapGestures(
        onPress = { offset -> onDrag(this, offset, dragState) },
    )
}
