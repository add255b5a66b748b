/*
 * Watches the time field's interactions inside the LaunchedEffect in DatePicker. Each completed
 * press sets the shared flag that DatePicker reads to show the time dialog, then clears focus from
 * the field.
 */
package app.ixretec.compose

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

// Opens the time dialog when the read-only time field is tapped.
internal class DatePickerTimeCollector(
    private val focusManager: FocusManager,
    private val showTimeDialog: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        handleState(interaction)
    }

    suspend fun handleState(interaction: Interaction) {
        // Only a completed press counts; Press and Cancel events are ignored, so a press that is
        // cancelled opens nothing.
        if (interaction is PressInteraction.Release) {
            showTimeDialog.value = true
            // Passing false asks for focus to be cleared without forcing it.
            focusManager.clearFocus(false)
        }
    }
}
