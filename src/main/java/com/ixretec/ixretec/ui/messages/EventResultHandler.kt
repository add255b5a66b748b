/*
 * Reacts to results from the event registration view model: a success opens the registration
 * bottom sheet for the event, then clears the selection.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationBottomSheet
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class EventResultHandler(
    private val fragment: MessageFragment
) : FlowCollector<ApiResult<Event>> {
    override suspend fun emit(value: ApiResult<Event>) = handleEvent(value)
    suspend fun handleEvent(result: ApiResult<Event>) {
        // Results that are not successful are ignored.
        if (result.isSuccess()) {
            result.data?.let {
                EventRegistrationBottomSheet.newInstance(it)
                    .show(fragment.childFragmentManager, "event_registration")
            }
            // The selection is cleared even when a successful result carries no event data.
            MessageFragment.getEventRegistrationViewModelFrom(fragment).clearSelection()
        }
    }
}
