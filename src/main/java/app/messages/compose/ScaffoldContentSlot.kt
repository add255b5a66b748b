/*
 * Supplies a snackbar slot that shows snackbars from the SnackbarHostState given when the object
 * is built.
 */
package app.messages.compose

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class ScaffoldContentSlot(
    private val snackbarHostState: SnackbarHostState,
) {

    @Composable
    fun renderSnackbar(it: SnackbarHostState) {
        SnackbarHost(hostState = snackbarHostState)
    }
}
