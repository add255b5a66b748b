package com.ixretec.ixretec.ui.messages.event_registration

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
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
}
