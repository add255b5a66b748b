package com.ixretec.ixretec.ui.messages.event_registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.EventRepository
import app.repository.MembersRepository
import app.repository.MessageRepository
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * The current user's registrations for one event (the "messageId" of the saved state): loads them,
 * reloads them on request and cancels one of them.
 */
class MyEventRegistrationsViewModel(
    private val membersRepository: MembersRepository,
    private val eventRepository: EventRepository,
    private val messageRepository: MessageRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val messageId: String = savedStateHandle["messageId"]!!

    private val eventState = MutableStateFlow<Event?>(null)
    private val registrationsState = MutableStateFlow<Resource<List<EventRegistration>?>>(Resource.loading(null))
    private val cancelState = MutableStateFlow<Resource<Boolean>?>(null)
    private val reloadTrigger = MutableStateFlow(0)

    /** The event the registrations belong to, once it is read. */
    val event: StateFlow<Event?> get() = eventState

    /** My registrations for the event, as the repository reports them. */
    val registrations: StateFlow<Resource<List<EventRegistration>?>> get() = registrationsState

    /** The state of the last cancellation; null while none was asked for. */
    val cancellation: StateFlow<Resource<Boolean>?> get() = cancelState

    init {
        viewModelScope.launch {
            eventState.value = messageRepository.getMessageLocal(messageId) as? Event
                ?: withContext(Dispatchers.IO) { messageRepository.fetchMessage(messageId) } as? Event
        }
        reloadTrigger
            .flatMapLatest { eventRepository.getMyEventRegistrations(messageId) }
            .onEach { registrationsState.value = it }
            .launchIn(viewModelScope)
    }

    fun reload() {
        reloadTrigger.value += 1
    }

    /**
     * Deletes the registration on the server; the stored registrations then update the list.
     */
    fun cancelRegistration(registrationId: String) {
        val event = eventState.value ?: return
        viewModelScope.launch {
            eventRepository.deleteEventRegistration(event, registrationId).collect { cancelState.value = it }
        }
    }

    fun clearCancellation() {
        cancelState.value = null
    }
}
