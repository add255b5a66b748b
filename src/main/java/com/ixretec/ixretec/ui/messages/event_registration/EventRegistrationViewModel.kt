package com.ixretec.ixretec.ui.messages.event_registration

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.ApiResult
import com.ixretec.ixretec.ui.messages.EventRegistered
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EventRegistrationViewModel : ViewModel() {
    private val mutableState: MutableStateFlow<ApiResult<Event>> = MutableStateFlow(
        ApiResult()
    )
    val state: StateFlow<ApiResult<Event>> = mutableState.asStateFlow()

    /**
     * Selecting stores the event and marks the result as loading.
     */
    fun selectEvent(event: Event) = mutableState.update {
        it.copy(event, loading = true)
    }

    /**
     * Only resets isLoading; the previously selected event stays in the state.
     */
    fun clearSelection() = mutableState.update {
        it.copy(loading = false)
    }

    private val readStatus = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /**
     * What the registration flow reports to the message screen: an EventRegistered for a selected
     * event whose result is not handled yet.
     */
    val events: Flow<Any> = state.mapNotNull { result -> result.contentIfNotHandled()?.let { EventRegistered(it) } }

    /**
     * Keeps, per event, whether the message screen has read it.
     */
    fun updateReadStatus(eventId: String, readStatus: Boolean) = this.readStatus.update {
        it + (eventId to readStatus)
    }
}
