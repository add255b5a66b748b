/*
 * Hides the modal bottom sheet when invoked; hide() suspends, so a coroutine is needed.
 */
package app.messages.compose

import androidx.compose.material.ModalBottomSheetState

class RegistrationsRefreshEffect(
    private val host: ModalBottomSheetState,
) {

    suspend operator fun invoke() {
        host.hide()
    }
}
