package eventwrite

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

class WarningFlagCollector(
    private val state: MutableState<Boolean>
): FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Only PressInteraction.Release sets the flag; other values are ignored, and this collector never clears
        // it.
        if (value is PressInteraction.Release) {
            state.value = true
        }
    }
}
