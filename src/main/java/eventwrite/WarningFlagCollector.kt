package eventwrite

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import z.i_2
import z.n_2

class WarningFlagCollector(
    private val state: MutableState<Boolean>
): FlowCollector<i_2> {
    override suspend fun emit(value: i_2) {
        // Only n_2.c_2 sets the flag; other values are ignored, and this collector never clears
        // it.
        if (value is n_2.c_2) {
            setScheduleDialogVisible(state, true)
        }
    }
}
