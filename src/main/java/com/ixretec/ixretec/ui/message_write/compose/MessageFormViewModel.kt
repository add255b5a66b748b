/*
 * Drives a message compose screen. It loads the channels of the active community, keeps the form
 * in one shared ComposeState flow, and on submit turns the current write step into a Message,
 * Event, Question, DynamicSupply or Issue, which it saves through the matching repository. Most
 * mutators act only when formState holds one particular ComposeState subtype and leave it
 * unchanged otherwise. Location picking runs beside the form in locationState, and its address and
 * coordinates are read only when a warning is built. Callers must assign fusedLocationClient and
 * geoCoder before any location call, and submitMessage reports its outcome through
 * submitResultFlow instead of a return value.
 */
package com.ixretec.ixretec.ui.message_write.compose

import android.annotation.SuppressLint
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MonetaryValue
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.api.model.Pricing
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.CurrencyFormatter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import app.files.SelectedFile
import app.ui.warning.CapacityChoice
import app.ui.warning.DateChoice
import app.ui.warning.DeadlineChoice
import app.ui.warning.SupplyFormFields
import app.ui.warning.EventFormFields
import app.ui.warning.PricingChoice
import app.ui.warning.SurveyFormFields
import app.ui.warning.UpdateMsgFormFields
import app.ui.warning.WarningFormFields
import java.io.IOException
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.AccountRepository
import app.repository.ChannelRepository
import app.repository.EventRepository
import app.repository.IssueRepository2
import app.repository.MessageRepository
import app.file.transfer.FileUploaderV2
import app.file.transfer.UploadResult

class MessageFormViewModel(
    private val accountRepository: AccountRepository,
    private val channelRepository: ChannelRepository,
    private val messageRepository: MessageRepository,
    private val eventRepository: EventRepository,
    private val issueRepository: IssueRepository2,
    private val fileUploaderV2: FileUploaderV2,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The single source of form state. It starts from createInitial with no channels until
     * loadChannels replaces it.
     */
    private val formState = MutableStateFlow(ComposeState.createInitial(emptyList()))
    val communityFlow: Flow<CommunityEntity> = accountRepository.activeCommunityFlow.filterNotNull()
    /**
     * Read once from the saved state key "channelId". It is null when the screen was opened
     * without that key, and then no channel is preselected.
     */
    private val channelIdState = MutableStateFlow(savedStateHandle.get<String>("channelId"))
    /**
     * Set to true whenever a channel is recorded, whether by preselection or by selectChannel.
     * resetChannelSelected clears only this flag and leaves selectedChannel and formState as they
     * are.
     */
    private val channelSelected = MutableStateFlow(false)
    val channelSelectedFlow: StateFlow<Boolean> = channelSelected

    /**
     * Shared eagerly, so it holds null until the repository emits and keeps its latest value for
     * the life of the ViewModel.
     */
    val companyFlow: StateFlow<Company?> = accountRepository.activeCompanyFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val accountFlow = accountRepository.accountFlow.filterNotNull()
    private val selectedChannel = MutableStateFlow<Channel?>(null)
    val selectedChannelFlow: StateFlow<Channel?> = selectedChannel.asStateFlow()

    init {
        viewModelScope.launch {
            // Channel loading starts once per ViewModel instance.
            loadChannels()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun loadChannels() {
        // Captured before collection starts, so every channel in the result is compared with the
        // id that came from saved state.
        val preselectedChannelId = channelIdState.value
        // Each community is mapped to its channel resource, and flatMapLatest drops the flow of an
        // earlier community. Loading emissions are skipped and take(1) stops at the first success
        // or error, so channels load only once even if the community changes later. Exceptions
        // thrown upstream become an error message on the form.
        communityFlow.map { community ->
            channelRepository.getChannels(
                community.id,
                false,
                true,
                preselected = null,
                coroutineScope = viewModelScope,
            ).asFlow()
        }.flatMapLatest { it }
            .filter { it.status != Resource.Status.LOADING }
            .take(1)
            .catch { addError(it.message ?: "Error loading channels") }
            .collect { channelResult ->
                when (channelResult.status) {
                    Resource.Status.SUCCESS -> {
                        // Null data gives an empty list. A channel is flagged isSelected only when
                        // its id equals the preselected id.
                        val channels = channelResult.data?.map { channel ->
                            Channel(
                                id = channel.id,
                                name = channel.name,
                                image = channel.image,
                                isSelected = channel.id == preselectedChannelId,
                                description = channel.description,
                                communityId = channel.communityId,
                                limitTargetId = channel.limitTargetId,
                                messageTypes = channel.messageTypes,
                                replyDisabled = channel.repliesDisabled,
                                permissions = channel.permissions,
                            )
                        } ?: emptyList()

                        // Example: with saved id "a" and channels a and b, the form becomes
                        // createPreselected with a, and selectedChannel is set to a. With no saved
                        // id or no match, the form becomes createInitial with every channel.
                        val allChannel = channels.find { channel -> channel.id == preselectedChannelId }

                        if (allChannel != null) {
                            formState.value = ComposeState.createPreselected(channels, allChannel)
                            selectedChannel.value = allChannel
                            channelSelected.value = selectedChannel.value != null
                        } else {
                            formState.value = ComposeState.createInitial(channels)
                        }
                    }

                    Resource.Status.LOADING -> {  }
                    // The error details are dropped, and the form shows a fixed text.
                    Resource.Status.ERROR -> { addError("Error loading channels") }
                }
            }
    }

    /**
     * The form state builds its own selection, and the same channel is mirrored into
     * selectedChannel. Since the channel is non-null, channelSelected always ends up true.
     */
    fun selectChannel(channel: Channel) {
        formState.value = formState.value.selectChannel(channel)
        selectedChannel.value = channel
        channelSelected.value = selectedChannel.value != null
    }

    fun resetChannelSelected() {
        channelSelected.value = false
    }

    fun getFormState() = formState

    /**
     * Suspends for as long as the repository flow keeps emitting. Only SUCCESS results change
     * issueTypes.
     */
    suspend fun loadIssueTypes(communityId: String) {
        issueRepository.loadIssueTypes(communityId).asFlow()
            .collect { result ->
                when (result.status) {
                    Resource.Status.SUCCESS -> {
                        // Duplicate names keep their first occurrence, and the rest are sorted by
                        // name. Example: B, A, B becomes A, B, where B is the first B.
                        val issueTypes = (result.data?.distinctBy {
                                it.name
                            }?.sortedWith(IssueTypeComparator()) ?: emptyList())

                        _issueTypes.emit(Resource.success(issueTypes))

                        // If a type is already selected and an equal one is in the new list, the
                        // list's own instance is re-emitted, so the selection refers to an element
                        // of issueTypes. A selection that has no equal in the list is left as it
                        // was.
                        _selectedIssueType.value?.let { selected ->
                            val matchingType = issueTypes.find { it == selected }
                            if (matchingType != null) {
                                _selectedIssueType.emit(matchingType)
                            }
                        }
                    }

                    // Errors and loading results leave issueTypes at its previous value.
                    Resource.Status.ERROR -> {}
                    Resource.Status.LOADING -> {}
                }
            }
    }

    private class IssueTypeComparator : Comparator<IssueType> {
        /**
         * compareValues orders the names in their natural order and places a null name first.
         */
        override fun compare(o1: IssueType, o2: IssueType): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    /**
     * Starts as loading with null data and changes only after the first successful issue type
     * load.
     */
    private val _issueTypes = MutableStateFlow<Resource<List<IssueType>>>(Resource.loading(null))
    val issueTypes: StateFlow<Resource<List<IssueType>>> = _issueTypes.asStateFlow()

    private val _selectedIssueType = MutableStateFlow<IssueType?>(null)

    /**
     * Ignored unless the form is at the group select step.
     */
    fun setMessageType(messageType: MsgTypeEnum) {
        formState.update { state ->
            when (state) {
                is ComposeState.GroupSelectState -> state.selectMessageType(messageType)
                else -> state
            }
        }
    }

    /**
     * Applies only while the form is in the write state. In any other state the values are
     * discarded.
     */
    fun updateFormValue(formValue: ScheduleInfo) {
        formState.update { state ->
            when (state) {
                is ComposeState.MessageWriteState -> state.withFormValues(formValue)
                else -> state
            }
        }
    }

    /**
     * Checks only that targets are set. isTargetConfigured also requires a message type.
     */
    fun hasTargets(): Boolean = (formState.value as? ComposeState.GroupSelectState)?.groupSelectStep?.messageConfig?.targets != null

    fun clearError() {
        addError(null)
    }

    /**
     * The quick list becomes the targets only at the group select step. Otherwise it is ignored.
     */
    fun selectQuickList(quickList: QuickList) {
        formState.update { state ->
            when (state) {
                is ComposeState.GroupSelectState -> state.withTargets(quickList)
                else -> state
            }
        }
    }

    /**
     * Both the message type and the targets must be set. Any state other than GroupSelectState
     * returns false.
     */
    fun isTargetConfigured(): Boolean {
        val state = formState.value
        val selection = if (state is ComposeState.GroupSelectState) state.groupSelectStep else null
        val targets = selection?.messageConfig?.targets
        val messageType = selection?.messageConfig?.messageType
        return messageType != null && targets != null
    }

    // ========== Location Management ==========
    private val _locationState = MutableStateFlow<SelectionState>(SelectionState.EmptyState)
    /**
     * Starts as EmptyState. requestCurrentLocation and the lookup failures move it to
     * InitialState, and a successful geocode moves it to SelectedLocation.
     */
    val locationState: StateFlow<SelectionState> = _locationState.asStateFlow()

    /**
     * Both must be assigned before requestCurrentLocation, fetchAddress or the result handling
     * run. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var geoCoder: Geocoder

    /**
     * Only edits a location that is already selected. In any other state the new address is
     * ignored.
     */
    fun updateLocationAddress(address: String) {
        val currentState = _locationState.value
        if (currentState is SelectionState.SelectedLocation) {
            updateLocationState(currentState.copy(address = address))
        }
    }

    fun updateLocationState(newState: SelectionState) {
        _locationState.value = newState
    }

    /**
     * No permission check happens here, so the caller must make sure location permission was
     * granted before calling.
     */
    @SuppressLint("MissingPermission")
    fun requestCurrentLocation() {
        // The state is set to loading before the request and is replaced when the request
        // succeeds, fails or is cancelled.
        val previousState = _locationState.value
        updateLocationState(SelectionState.LoadingState)

        // The cancellation token is null, so this request cannot be cancelled from here.
        fusedLocationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            null
        ).addOnSuccessListener { location ->
            if (location == null) updateLocationState(previousState)
            // On a null location, the earlier state is restored first.
            // updateLocationFromResult(null) then keeps it if it was a SelectedLocation and
            // otherwise turns it into InitialState. A non-null location is geocoded directly.
            updateLocationFromResult(location)
        }.addOnFailureListener {
            // Failure and cancellation follow the same path. A previously selected location
            // survives, and anything else becomes InitialState.
            updateLocationState(previousState)
            updateLocationFromResult(null)
        }.addOnCanceledListener {
            updateLocationState(previousState)
            updateLocationFromResult(null)
        }
    }

    /**
     * Reverse-geocodes a point picked by the user and asks for at most one address.
     */
    fun fetchAddress(latLng: LatLng) {
        viewModelScope.launch {
            try {
                // getFromLocation blocks, so it runs on the IO dispatcher while the state update
                // happens back on viewModelScope's dispatcher.
                val addresses = withContext(Dispatchers.IO) {
                    geoCoder.getFromLocation(
                        latLng.latitude,
                        latLng.longitude,
                        1
                    )
                }

                // A null result leaves locationState unchanged, while an empty list resets it to
                // InitialState.
                if (addresses != null) {
                    if (addresses.isNotEmpty()) {
                        val address = addresses.first()
                        // Only the first address line is shown. If that line is null, a fixed
                        // placeholder text is used.
                        val addressText = address.getAddressLine(0) ?: "Unknown location"
                        updateLocationState(
                            SelectionState.SelectedLocation(
                                cameraLatLang = latLng,
                                address = addressText
                            )
                        )
                    } else {
                        updateLocationState(SelectionState.InitialState)
                    }
                }
            } catch (e: IOException) {
                // An I/O failure during geocoding clears the selection the same way an empty
                // result does.
                updateLocationState(SelectionState.InitialState)
            }
        }
    }

    /**
     * Runs the geocoder synchronously on the thread that delivers the location task result.
     */
    private fun updateLocationFromResult(location: Location?) {
        val newState = when {
            // Cases: a null location with no selection gives InitialState; a null location with a
            // selection keeps it; a non-null location gives SelectedLocation when an address is
            // found and InitialState when it is not.
            location == null && _locationState.value !is SelectionState.SelectedLocation -> SelectionState.InitialState
            location != null -> {
                // An IOException is treated like an empty result, so the state falls back to
                // InitialState.
                val addresses = try {
                    geoCoder.getFromLocation(location.latitude, location.longitude, 1)
                } catch (e: IOException) {
                    null
                }
                if (addresses?.isNotEmpty() == true) {
                    val addressText = addresses.first().getAddressLine(0) ?: "Unknown location"
                    SelectionState.SelectedLocation(
                        cameraLatLang = LatLng(location.latitude, location.longitude),
                        address = addressText
                    )
                } else {
                    SelectionState.InitialState
                }
            }

            else -> _locationState.value
        }

        updateLocationState(newState)
    }

    /**
     * Registered by the UI. When nothing is registered, runValidation reports the form as invalid.
     */
    private var validationCheck: (() -> Boolean)? = null

    fun setValidationCheck(value: () -> Boolean) {
        validationCheck = value
    }

    fun runValidation(): Boolean {
        return validationCheck?.invoke() ?: false
    }

    /**
     * Sets the result to loading at once, then does the work asynchronously. It returns early when
     * there is no active community, community id or write step.
     */
    fun submitMessage() {
        _submitResult.value = Resource.loading(null)
        viewModelScope.launch {
            val company = accountRepository.getActiveCommunity() ?: return@launch
            val companyId = company.id ?: return@launch
            val account = accountRepository.getMyAccount()!!
            val folder = account.activeCompany
            val currentStep = getCurrentFormStep() ?: return@launch

            // The step's isScheduled value is passed to every save call as the publish flag.
            val publish = currentStep.message.isScheduled

            try {
                val files = currentStep.message.items
                // Uploads run before the message is built, because the built message carries the
                // remote file records as attachments.
                val uploadedFiles = uploadSelectedFiles(files, folder)

                val message = buildMessage(currentStep, uploadedFiles)
                // The save call is chosen by the runtime type of the built message. Event and
                // Issue have their own repositories. Every other type, including Question and
                // DynamicSupply, goes through saveMessageSuspend.
                _submitResult.value = when (message) {
                    is Event -> eventRepository.saveEventSuspend(companyId, message, publish)
                    is Issue -> issueRepository.saveIssue(companyId, message, publish)
                    else -> messageRepository.saveMessageSuspend(companyId, message, publish)
                }
            } catch (e: Throwable) {
                e.message
                // Any throwable from upload, building or saving is reported as a network error,
                // with the original exception dropped.
                _submitResult.value = Resource.error(
                    ApiError(Resource.ErrorType.NETWORK_ERROR, null),
                    null,
                )
            }
        }
    }

    /**
     * Null before the first submit, loading while a submit is in flight, and then the repository's
     * result.
     */
    private val _submitResult = MutableStateFlow<Resource<Message?>?>(null)
    val submitResultFlow = _submitResult.asStateFlow()


    /**
     * Uploads one file at a time in list order. A null result skips that file and records an
     * error, so the message can be saved with fewer attachments than were selected. Exceptions
     * thrown by the uploader reach submitMessage.
     */
    private suspend fun uploadSelectedFiles(files: List<SelectedFile>, folderId: String): List<File> {
        val uploadedFiles = mutableListOf<File>()
        for (file in files) {
            val result: UploadResult? = fileUploaderV2.upload(file, folderId)
            if (result != null) {
                uploadedFiles.add(result.remoteFile)
            } else {
                addError("Error uploading file: ${file.fileName}")
            }
        }
        return uploadedFiles
    }

    /**
     * Errors are stored only on the Initial, ChannelSelected and TypeSelected states. Every other
     * state, including the write state, is returned unchanged, and null clears the message.
     */
    private fun addError(message: String?) {
        formState.update { currentState ->
            when (currentState) {
                is ComposeState.Initial -> currentState.copy(errorMessage = message)
                is ComposeState.ChannelSelected -> currentState.copy(errorMessage = message)
                is ComposeState.TypeSelected -> currentState.copy(errorMessage = message)
                else -> currentState
            }
        }
    }

    /**
     * The runtime type of the form fields decides which subclass is built. Every branch copies the
     * same shared fields: type, channel, title, content, targets, publish status, schedule,
     * replies flag and attachments. Unknown field types give an empty Message.
     */
    private fun buildMessage(formState: MessageWriteStep, attachments: List<File>): Message {
        val message = formState.message
        // Local times from the form are turned into offset times in the device zone before they
        // are sent.
        val scheduledAt = message.scheduledAt?.let { toSystemOffsetDateTime(it) }

        return when {
            message is UpdateMsgFormFields -> {
                Message().apply {
                    msgType = formState.config.messageType
                    channelId = formState.channel.id
                    title = message.title
                    content = message.message
                    targets = formState.config.targets
                    publishStatus = message.publishStatus
                    this.scheduledAt = scheduledAt
                    repliesDisabled = message.repliesDisabled
                    this.attachments = attachments
                }
            }

            message is EventFormFields -> {
                Event().apply {
                    val dateChoice = when (val choice = message.dateChoice) {
                        is DateChoice.SelectedDate -> choice
                    }
                    val pricingStart = dateChoice.startDateTime?.let { toSystemOffsetDateTime(it) }
                    // Only EventPricing produces a Pricing. The amount is parsed from the entered
                    // text, formatted for display in the currency of the default locale, and also
                    // formatted as a plain number with Locale.US.
                    val admissionPrice = if (message.pricing is PricingChoice.EventPricing) {
                            val priceString = message.pricing.pricing
                            val currencyInstance = NumberFormat.getCurrencyInstance(Locale.getDefault())
                            val currency = currencyInstance.currency
                            val raw = CurrencyFormatter.parseAmount(priceString)
                            val display = CurrencyFormatter.format(raw.toDouble(), currency!!)
                            val cents = CurrencyFormatter.parseAmount(priceString)
                            val revxPlain = CurrencyFormatter.formatNumber(cents, Locale.US)
                            Pricing(null, MonetaryValue(
                                priceString,
                                currency,
                                display,
                                revxPlain
                            ))
                        } else {
                            null
                        }

                    val pricingEnd = when {
                        // For full-day events the end is moved one day later before conversion.
                        // Example: an end at 00:00 on the last day becomes 00:00 on the following
                        // day.
                        message.isFullDayEvent -> dateChoice.endDateTime?.plusDays(1)
                        else -> dateChoice.endDateTime
                    }?.let { toSystemOffsetDateTime(it) }

                    msgType = formState.config.messageType
                    channelId = formState.channel.id
                    title = message.title
                    content = message.message
                    targets = formState.config.targets
                    publishStatus = message.publishStatus
                    this.scheduledAt = scheduledAt
                    repliesDisabled = message.repliesDisabled
                    this.attachments = attachments
                    isFullDayEvent = message.isFullDayEvent
                    calendarOnly = message.calendarOnly
                    canRegister = message.canRegister
                    place = message.place
                    videoUrl = message.videoUrl
                    // The deadline and capacity are set only when the user picked a concrete
                    // value. Any other choice leaves them null.
                    closeDate =
                        ((message.closeDate as? DeadlineChoice.SelectedDeadline)?.deadline)?.let { toSystemOffsetDateTime(it) }
                    maxAttendees =
                        (message.capacity as? CapacityChoice.SelectedCapacity)?.maxCapacity
                    startDateTime = pricingStart
                    endDateTime = pricingEnd
                    this.pricing = admissionPrice
                }
            }

            message is SurveyFormFields -> {
                Question().apply {
                    msgType = formState.config.messageType
                    channelId = formState.channel.id
                    title = message.title
                    content = message.message
                    targets = formState.config.targets
                    publishStatus = message.publishStatus
                    this.scheduledAt = scheduledAt
                    repliesDisabled = message.repliesDisabled
                    this.attachments = attachments


                    val survey = Survey(
                        resultsVisible = true,
                        audience = SurveyUserType.COMPANY,
                    )
                    // Blank answers are dropped. If no answers remain, no survey is attached and
                    // only the message fields are sent.
                    val questions = message.answers
                        .filter { it.isNotBlank() }

                    if (questions.isNotEmpty()) {
                        // The question text is the message title, and the remaining answers keep
                        // their entered order.
                        val singleChoice = SingleChoiceSurveyQuestion(
                            questionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
                            question = message.title,
                            answers = questions.toList(),
                        )
                        this.survey = survey.copy(questions = listOf(singleChoice))
                    }
                }
            }

            message is SupplyFormFields -> {
                DynamicSupply().apply {
                    val supplyDates = when (val choice = message.supplyDate) {
                        is DateChoice.SelectedDate -> choice
                    }
                    val expiry =
                        supplyDates.endDateTime?.let {
                            toSystemOffsetDateTime(it)
                        }
                    val start =
                        supplyDates.startDateTime?.let {
                            toSystemOffsetDateTime(it)
                        }

                    msgType = formState.config.messageType
                    channelId = formState.channel.id
                    title = message.title
                    content = message.message
                    targets = formState.config.targets
                    publishStatus = message.publishStatus
                    this.scheduledAt = scheduledAt
                    repliesDisabled = message.repliesDisabled
                    this.attachments = attachments

                    // If only one date is given, it fills both ends. Example: only an end date E
                    // gives startDate E and endDate E. If neither is given, both stay null.
                    startDate = start ?: expiry
                    endDate = expiry ?: start
                    tags = message.tags
                }
            }

            message is WarningFormFields -> {
                Issue().apply {
                    // With no selected location, the address is sent as an empty string and no
                    // point is set.
                    val address = (locationState.value as? SelectionState.SelectedLocation)?.address ?: ""
                    val pickedLocation = (locationState.value as? SelectionState.SelectedLocation)?.cameraLatLang

                    msgType = formState.config.messageType
                    channelId = formState.channel.id
                    title = message.title
                    content = message.message
                    targets = formState.config.targets
                    publishStatus = message.publishStatus
                    this.scheduledAt = scheduledAt
                    repliesDisabled = message.repliesDisabled
                    this.attachments = attachments
                    type = message.issueType
                    issueTime = message.issueDate?.let { toSystemOffsetDateTime(it) }
                    locationString = address
                    // Coordinates are stored as longitude, latitude
                    pickedLocation?.let {
                        location = Point(coordinates = doubleArrayOf(it.longitude, it.latitude))
                    }
                }
            }
            else -> Message()
        }
    }

    /**
     * Uses the zone rules in force at that local time. A time inside a daylight saving gap is
     * moved forward by the gap length, following java.time atZone. Example: 10:00 in a zone at
     * +02:00 becomes 10:00+02:00.
     */
    private fun toSystemOffsetDateTime(localDateTime: LocalDateTime): OffsetDateTime {
        val systemZone = ZoneId.systemDefault()
        val zonedDateTime = localDateTime.atZone(systemZone)
        return zonedDateTime.toOffsetDateTime()
    }

    @JvmName("communityFlowOf") // the property communityFlow has the JVM getter name
    fun getCommunityFlow(): Flow<CommunityEntity> {
        return communityFlow
    }
    @JvmName("accountFlowOf") // the property accountFlow has the JVM getter name
    fun getAccountFlow(): Flow<Account> {
        return accountFlow
    }

    /**
     * Returns a step only while the form is in the write state. In every other state it returns
     * null, which makes submitMessage return early.
     */
    fun getCurrentFormStep(): MessageWriteStep? {
        val state = formState.value
        return when (state) {
            is ComposeState.MessageWriteState -> state.messageWriteStep
            else -> null
        }
    }

    // String resource id of the message shown for the given error type
    fun getErrorMessageResId(errorType: Resource.ErrorType): Int {
        // SERVER_ERROR gets its own text, and every other error type shares a single fallback
        // text.
        return when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> 2132018291
            else -> 2132017512
        }
    }
}
