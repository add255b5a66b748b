/*
 * Runs an event registration screen, from the first draft through submission and paid checkout to
 * the end of the flow. At creation a coroutine loads the account and the event for the saved
 * message id, then either resumes an existing registration or opens a draft. All later actions
 * read and replace one registration state machine held in ongoingState, and each acts only in the
 * state it expects. Screen-only flags live in a separate flow, and the two are combined into the
 * single state the UI observes. Attendee search is a paged flow keyed on the draft's event and the
 * query, with each result marked when the draft already selects that person.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.repository.AccountRepository
import app.repository.EventRepository
import app.repository.MessageRepository
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventAttendee
import com.ixretec.ixretec.api.model.EventRegistrationRequest
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.payments.CheckoutResult
import com.ixretec.ixretec.util.isUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventRegistrationViewModel2(
    private val accountRepository: AccountRepository,
    private val eventRepository: EventRepository,
    private val messageRepo: MessageRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Both keys must be in the saved state, or construction throws. messageId names the message
     * that is loaded as the event and used for every registration call.
     */
    private val messageId: String = savedStateHandle["messageId"]!!
    private val registerMyself: Boolean = savedStateHandle["registerMyself"]!!

    /**
     * Read only while mapping Loading, so the screen can show the event before the registration
     * check finishes. The combined state is recomputed only when ongoingState or screenFlags emit,
     * not when this value changes.
     */
    private val eventState = mutableStateOf<Event?>(null)
    private val ongoingState = MutableStateFlow<EventRegistrationState>(EventRegistrationState.Loading)
    private val searchQueryState = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch { initializeEventAndOngoingRegistration() }
    }

    private suspend fun initializeEventAndOngoingRegistration() {
        val account = accountRepository.getMyAccount()
        // The local message must be an Event, or the cast throws inside the init coroutine.
        val event = messageRepo.getMessageLocal(messageId) as Event
        // Set before the network refresh, so a Loading mapping from here on shows a loading form
        // instead of Error(null).
        setEvent(event)
        // Refreshes before the local read below, so that read sees the server's current
        // registration.
        eventRepository.refreshMyOngoingEventRegistrationSuspend(event.id)
        // An existing registration is resumed only when an account is present. Without an account,
        // the code falls through to a fresh draft even if a registration exists.
        eventRepository.getMyOngoingEventRegistration(messageId)?.let { registration ->
            if (account != null) {
                ongoingState.value = EventRegistrationState.ongoing(
                    event = event, account = account, registration = registration
                )
                // Returns so that the draft below does not overwrite the resumed state.
                return
            }
        }
        // The user is preselected only when registerMyself is set, an account exists and
        // event.isPresent is not true. Any of these failing gives an empty selection.
        val initialAttendees = when {
            !registerMyself || account == null || event.isPresent == true -> emptySet()
            else -> setOf(
                EventAttendee.User(
                    userId = account.id, companyId = account.activeCompany,
                    profileName = account.name, image = account.image
                )
            )
        }
        ongoingState.value = EventRegistrationState.draft(event, account, initialAttendees)
    }

    // UI state
    fun setComment(comment: String?) {
        // An empty comment is stored as null, so "" and null count as no comment. A blank " " is
        // kept as typed.
        val newComment = comment?.ifEmpty { null }
        // Only a Draft takes a comment. In any other state the call does nothing.
        ongoingState.update { state ->
            if (state is EventRegistrationState.Draft) state.withComment(newComment) else state
        }
    }

    fun setSearchQuery(name: String?) {
        searchQueryState.value = name
    }

    fun setEvent(event: Event?) {
        eventState.value = event
    }

    val searchQuery: MutableStateFlow<String?> get() = searchQueryState

    /**
     * Emits nothing until the first Draft appears, then once per query or draft change.
     * distinctUntilChanged drops a query equal to the one before it, so paging does not restart
     * for it.
     */
    private val listQuery = combine(
        searchQueryState,
        ongoingState.filterIsInstance<EventRegistrationState.Draft>()
    ) { query, draftState ->
        EventRepository.EventMemberQuery(
            communityId = draftState.event.channel.communityId,
            msgId = draftState.event.id ?: "",
            query = query
        )
    }.distinctUntilChanged()

    /**
     * flatMapLatest cancels the previous search's paging whenever a new query arrives. cachedIn
     * shares the paged data within viewModelScope.
     */
    private val searchResults = listQuery.flatMapLatest { queryParams ->
        eventRepository.searchNewEventAttendees(
            query = queryParams,
            enablePlaceholders = true
        )
    }.cachedIn(viewModelScope)

    /**
     * Re-emits the current page on every state change, so checkmarks follow selection edits
     * without a new search. Outside a Draft the results pass through unmarked.
     */
    private val searchedList = searchResults.combine(ongoingState) { results, state ->
        when(state) {
            is EventRegistrationState.Draft -> results.map { person ->
                person.copy(isChecked = state.isSelected(person.id))
            }
            else -> results
        }
    }.cachedIn(viewModelScope)

    /**
     * Returns the same shared flow on every call, so collectors do not start separate searches.
     */
    fun getSearchResults(): Flow<PagingData<ProfileListItem>> {
        return searchedList
    }

    fun submitEventRegistration() {
        viewModelScope.launch {
            // Submits only from a Draft that is not already submitting. The result is applied to
            // the captured draft, not to the state as it is when the call returns.
            val draft = (ongoingState.value as? EventRegistrationState.Draft)
                ?.takeUnless { it.isSubmitting }
                ?: return@launch
            // Marks the captured draft as submitting, which makes the guard above reject a second
            // tap until the result is applied.
            ongoingState.update { draft.asSubmitting() }

            // Only paid events send success and cancel callback addresses. Free events send null
            // for both.
            val successUrl = if (draft.event.isPaid) {
                "com.example.app.multi://stripe/callback?result=success"
            } else null
            val cancelUrl = if (draft.event.isPaid) {
                "com.example.app.multi://stripe/callback?result=canceled"
            } else null
            val request = EventRegistrationRequest(
                attendees = draft.selection.attendees,
                comment = draft.selection.comment
            )
            val resource = eventRepository.registerForEvent(
                messageId, successUrl, cancelUrl, request
            )
            val registrations = resource.data
            // Success requires a SUCCESS status and at least one registration. Only the first
            // registration becomes the new state.
            if (
                resource.status == Resource.Status.SUCCESS &&
                registrations?.isNotEmpty() == true
            ) {
                ongoingState.update { draft.withRegistration(registrations.first()) }
            } else {
                // Any other outcome, including SUCCESS with an empty list, becomes an error. When
                // the resource carries no error, a SERVER_ERROR without a body is used.
                ongoingState.update {
                    draft.withError(
                        resource.error ?: ApiError(Resource.ErrorType.SERVER_ERROR, null))
                }
            }
        }
    }

    fun handleCheckoutResponse(checkoutResult: CheckoutResult) {
        viewModelScope.launch {
            // Acts only while in Checkout. Success and Canceled go to their handlers, and any
            // other result leaves the state unchanged.
            ongoingState.update { ongoing ->
                if (ongoing is EventRegistrationState.Checkout) {
                    when(checkoutResult) {
                        CheckoutResult.Success -> handleCheckoutResultSuccess(ongoing)
                        CheckoutResult.Canceled -> handleCheckoutResponseCanceled(ongoing)
                        else -> ongoing
                    }
                } else {
                    ongoing
                }
            }
        }
    }

    fun cancelCheckout() {
        viewModelScope.launch {
            val ongoing = ongoingState.value
            // Does nothing outside Checkout. The state is captured before the server call, and the
            // result is applied to that captured checkout.
            if (ongoing !is EventRegistrationState.Checkout) return@launch
            val resource = eventRepository.updateEventRegistrationStatus(
                messageId, ongoing.registration.id, "cancel",
                note = null, noteInternal = null
            )
            // A failed status change keeps the registration and moves to an error. Only success
            // moves to the canceled state.
            if (resource.status != Resource.Status.SUCCESS) {
                ongoingState.update {
                    ongoing.withError(
                        resource.error ?: ApiError(Resource.ErrorType.SERVER_ERROR, null))
                }
            } else {
                ongoingState.update { ongoing.cancel() }
            }
        }
    }

    private suspend fun handleCheckoutResponseCanceled(
        ongoing: EventRegistrationState.Checkout
    ): EventRegistrationState{
        // Removes the local copy of the canceled registration and raises the notice. Then it
        // returns the canceled state that replaces the checkout.
        eventRepository.deleteRegistrationLocally(ongoing.event, ongoing.registration.id)
        screenFlags.update { it.copy(showCheckoutCanceled = true) }
        return ongoing.cancel()
    }

    private suspend fun handleCheckoutResultSuccess(ongoing: EventRegistrationState)
    : EventRegistrationState {
        // Advances only when the state is also Ongoing. It records the payment for the
        // registration, then returns the paid state.
        if (ongoing !is EventRegistrationState.Ongoing) return ongoing
        eventRepository.updateRegistrationPaymentStatus(
            event = ongoing.event, registrationId = ongoing.registration.id
        )
        return ongoing.paid()
    }

    fun dismissConfirmation() {
        // Acts only on a Confirmation. Any other state is left as it is.
        ongoingState.update { ongoing ->
            if (ongoing is EventRegistrationState.Confirmation) ongoing.dismiss() else ongoing
        }
    }

    fun clearError() {
        // Acts only on an Error. retry depends on this to return to a submittable state.
        ongoingState.update { ongoing ->
            if (ongoing is EventRegistrationState.Error) ongoing.clearError() else ongoing
        }
    }

    fun resetDraft() {
        ongoingState.update { ongoing ->
            if (ongoing is EventRegistrationState.Draft) ongoing.reset() else ongoing
        }
    }

    fun addAttendeeToDraft(person: ProfileListItem) {
        // An id recognized as a user id becomes a User, and then the item must carry a companyId
        // or this throws. Any other id is used as an external attendee's email, and a missing
        // title becomes an empty name.
        val attendee = if(isUserId(person.id)) {
            EventAttendee.User(
                userId = person.id,
                companyId = person.companyId!!,
                profileName = person.title,
                image = person.image
            )
        } else {
            EventAttendee.External(
                name = person.title ?: "",
                email = person.id
            )
        }
        // Only a Draft gains the attendee, through its addAttendee. In other states the call does
        // nothing.
        ongoingState.update { ongoing ->
            when(ongoing) {
                is EventRegistrationState.Draft -> ongoing.addAttendee(attendee)
                else -> ongoing
            }
        }
    }

    fun addAttendee(person: ProfileListItem) {
        val attendee = if(isUserId(person.id)) {
            EventAttendee.User(
                userId = person.id,
                companyId = person.companyId!!,
                profileName = person.title,
                image = person.image
            )
        } else {
            EventAttendee.External(
                name = person.title ?: "",
                email = person.id
            )
        }
        // Same mapping as addAttendeeToDraft, but the draft's withAttendee applies the attendee.
        ongoingState.update { ongoing ->
            when(ongoing) {
                is EventRegistrationState.Draft -> ongoing.withAttendee(attendee)
                else -> ongoing
            }
        }
    }

    /**
     * Only a Draft's selection is cleared. Other states are returned unchanged.
     */
    fun clearSelection() {
        ongoingState.update { ongoing ->
            when(ongoing) {
                is EventRegistrationState.Draft -> ongoing.clearSelection()
                else -> ongoing
            }
        }
    }

    fun revertState() {
        // A Draft is discarded, while a Confirmation or Ongoing state is reverted. Every other
        // state stays the same.
        ongoingState.update { ongoing ->
            when(ongoing) {
                is EventRegistrationState.Draft -> ongoing.discard()
                is EventRegistrationState.Confirmation -> ongoing.revert()
                is EventRegistrationState.Ongoing -> ongoing.revert()
                else -> ongoing
            }
        }
    }

    fun getOngoingState() = ongoingState
    /**
     * False outside a Draft, as well as for a draft with no attendees.
     */
    fun hasAttendees(): Boolean {
        val state = ongoingState.value as? EventRegistrationState.Draft
        return state?.selection?.attendees?.isNotEmpty() == true
    }

    fun canSubmit(): Boolean {
        // Outside a Draft this returns false, and a draft with no attendees also gives false.
        val state = ongoingState.value as? EventRegistrationState.Draft ?: return false
        return state.selection.attendees.isNotEmpty() &&
                (state.selection.comment.isNullOrEmpty()
                        || (state.selection.comment?.length ?: 0) > 0)
    }

    /**
     * What the screen adds to the registration state: the attendee overlay, the discard dialog and
     * the notice of a canceled checkout.
     */
    private data class ScreenFlags(
        val isAddingAttendees: Boolean = false,
        val showDiscardChangesDialog: Boolean = false,
        val showCheckoutCanceled: Boolean = false,
    )

    /**
     * Kept apart from ongoingState, so toggling an overlay or dialog never changes the
     * registration state machine.
     */
    private val screenFlags = MutableStateFlow(ScreenFlags())

    /**
     * The registration state as the screen shows it: a draft is the form, a registration awaiting
     * payment the checkout, a confirmed one the end of the flow. While nothing is known yet, an
     * error without a message shows nothing.
     */
    val state: StateFlow<EventRegistrationUIState> = combine(ongoingState, screenFlags) { ongoing, flags ->
        ongoing.toUiState(flags)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, EventRegistrationUIState.Error(null))

    /**
     * Loading shows a loading form once the event is known, and Error(null) before that. An Error
     * shows its body message, or the error type's name when there is no body.
     */
    private fun EventRegistrationState.toUiState(flags: ScreenFlags): EventRegistrationUIState = when (this) {
        is EventRegistrationState.Loading -> eventState.value?.let {
            EventRegistrationUIState.Form(event = it, isLoading = true)
        } ?: EventRegistrationUIState.Error(null)
        is EventRegistrationState.Draft -> EventRegistrationUIState.Form(
            event = event,
            form = selection,
            attendees = selection.attendees.map { it.toProfileListItem() }.toSet(),
            isAddingAttendees = flags.isAddingAttendees,
            showDiscardChangesDialog = flags.showDiscardChangesDialog,
            isLoading = isSubmitting,
            showCheckoutCanceled = flags.showCheckoutCanceled,
        )
        is EventRegistrationState.Checkout ->
            EventRegistrationUIState.OngoingCheckout(registration.paymentUrl, flags.showDiscardChangesDialog)
        is EventRegistrationState.Registered ->
            EventRegistrationUIState.OngoingRegistration(flags.showDiscardChangesDialog)
        is EventRegistrationState.Confirmation -> EventRegistrationUIState.Success(event)
        is EventRegistrationState.Error -> EventRegistrationUIState.Error(error.errorBody?.message ?: error.errorType.name)
    }

    /**
     * Inverse of the attendee mapping in addAttendee: an external attendee's email becomes both id
     * and subtitle. Every item is marked checked because it comes from the selection.
     */
    private fun EventAttendee.toProfileListItem(): ProfileListItem = when (this) {
        is EventAttendee.User -> ProfileListItem(
            id = userId, title = profileName, subtitle = null, image = image,
            profileType = ProfileListItem.TYPE.ACCOUNT, companyId = companyId, isChecked = true
        )
        is EventAttendee.External -> ProfileListItem(
            id = email, title = name, subtitle = email, image = null,
            profileType = ProfileListItem.TYPE.ACCOUNT, isChecked = true
        )
    }

    /**
     * Flips the flag, so two calls restore the original value.
     */
    fun toggleAddAttendees() = screenFlags.update { it.copy(isAddingAttendees = !it.isAddingAttendees) }

    fun toggleDiscardChangesDialog() =
        screenFlags.update { it.copy(showDiscardChangesDialog = !it.showDiscardChangesDialog) }

    /**
     * Only clears the notice; raising it happens in handleCheckoutResponseCanceled.
     */
    fun dismissCheckoutCanceled() = screenFlags.update { it.copy(showCheckoutCanceled = false) }

    /**
     * Submits the draft again once its error is cleared.
     */
    fun retry() {
        // clearError updates the state synchronously. The submit coroutine therefore reads the
        // cleared state, and it submits only if that state is a Draft.
        clearError()
        submitEventRegistration()
    }
}
