package com.ixretec.ixretec.ui.messages

/**
 * Collects the event registration view model's results into an [EventResultHandler].
 */
internal class EventCollector(private val fragment: MessageFragment) {
    suspend fun collect() {
        MessageFragment.getEventRegistrationViewModelFrom(fragment).state
            .collect(EventResultHandler(fragment))
    }
}
