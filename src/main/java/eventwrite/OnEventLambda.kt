/*
 * Suspending handler that ignores the incoming event and forwards the form state's current value
 * to onEvent.
 */
package eventwrite

import formvalidator.FormState
import app.ui.warning.EventWriteData

class OnEventLambda(
    private val onEvent: (EventWriteData) -> Unit,
    private val state: FormState<EventWriteData>
) : suspend (EventWriteData) -> Unit {
    override suspend fun invoke(event: EventWriteData) {
        onEvent(state.value)
    }
}
