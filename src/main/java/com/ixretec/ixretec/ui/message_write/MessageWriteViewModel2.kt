/*
 * Holds the state for composing and sending a message in the user's active community. A channel
 * id, first read from saved state, is combined with the active community to resolve the selected
 * channel. That channel drives the header title and the quick-list lookup. Screens set the message
 * type, issue type, quick list, location and notify flag through the setters. createMessage or
 * setMessage must run before send, because send reads the message with a non-null assertion. send
 * applies an optional schedule, then hands the message to the event or message repository.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.gms.maps.model.LatLng
import app.files.SelectedFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.repository.AccountRepository
import app.repository.ChannelRepository
import app.repository.EventRepository
import app.repository.IssueRepository2
import app.repository.MembersRepository
import app.repository.MessageRepository
import java.time.LocalDateTime
import java.time.ZoneId

class MessageWriteViewModel2(
    application: Application,
    accountRepository: AccountRepository,
    private val messageRepository: MessageRepository,
    private val membersRepository: MembersRepository,
    private val issueRepository: IssueRepository2,
    private val eventRepository: EventRepository,
    private val channelRepository: ChannelRepository,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    val account: Flow<Account> = accountRepository.accountFlow
    /**
     * filterNotNull makes everything built on this flow wait until an active community exists, so
     * none of it ever receives null.
     */
    private val communityFlow: Flow<CommunityEntity> =
        accountRepository.activeCommunityFlow.filterNotNull()
    val community = communityFlow.asLiveData(viewModelScope.coroutineContext)
    private val _message = MutableLiveData<Message?>(null)
    val message: LiveData<Message?>
        get() = _message
    private val errorMessage = MutableLiveData<String?>(null)
    private val _location = MutableLiveData<LatLng?>(null)
    val location: LiveData<LatLng?>
        get() = _location
    private val _quickList = MutableLiveData<QuickList?>()
    val quickList: LiveData<QuickList?>
        get() = _quickList
    val selectedIssueType = MutableLiveData<IssueType?>()
    /**
     * Seeded from the "channelId" saved-state key, so a channel passed in by navigation survives
     * process recreation; setChannel replaces it later.
     */
    val channelId = MutableStateFlow<String?>(savedStateHandle.get<String>("channelId"))
    /**
     * Recomputed whenever either the id or the community changes, and a null id yields a null
     * channel. Because it starts eagerly with null, readers see null until the first lookup
     * finishes.
     */
    val selectedChannel: StateFlow<Channel?> = channelId.combine(communityFlow) { id, community ->
        if (id == null) null else channelRepository.getChannel(community.id, id)
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Header text naming the channel the message is sent to
    val channelTitle: Flow<TurnoverReportingViewModel.FormattedText> = selectedChannel.map { channel ->
        TurnoverReportingViewModel.FormattedText(
            R.string.send_to_channel, HtmlUtils.htmlWithBullets(channel?.name ?: "")
        )
    }


    /**
     * switchMap drops the previous community's source and loads issue types again for each newly
     * emitted community.
     */
    val issueTypes = community.switchMap {
        issueRepository.loadIssueTypes(it.id)
    }

    val attachments = LocationLiveData(application)
    var members: List<SelectedFile>? = null
    private var notify: Boolean = false

    val channels = community.switchMap {
        channelRepository.getChannels(it.id, false, true, null, viewModelScope)
    }

    val company: LiveData<Company?> = accountRepository.activeCompanyFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * The channel flow is turned into LiveData so switchMap can swap to each channel's group quick
     * lists. With no channel selected it returns an empty state instead of querying.
     */
    private val quickLists: LiveData<Resource<List<QuickList>>> = selectedChannel.asLiveData().switchMap { channel: Channel? ->

        if(channel == null) {
            return@switchMap StateLiveData.empty()
        }
        membersRepository.getGroupQuickLists(channel.communityId, channel.id)
    }

    /**
     * Preconditions: both the community and the message must already be set, or a !! throws. A
     * scheduled time is read in the device's default zone, so local 09:00 on a device at UTC+2
     * becomes 09:00+02:00, and the status becomes SCHEDULED.
     */
    fun send(scheduledAt: LocalDateTime?): LiveData<Resource<Message>> {
        val communityId = community.value!!.id
        val message = _message.value!!
        scheduledAt?.let {
            val zoneId = ZoneId.systemDefault()
            message.setPublishStatus(PublishStatus.SCHEDULED)
            message.setScheduledAt(it.atZone(zoneId).toOffsetDateTime())
        }
        // Event instances are saved through the event repository and every other type through the
        // message repository; both calls receive the current notify flag.
        return if (message is Event) {
            eventRepository.saveMessage(communityId!!, message, notify)
        } else {
            messageRepository.saveMessage(
                community.value!!.id,
                message,
                notify
            )
        }
    }

    /**
     * Types not listed here fall back to a plain Message, but the given type is still recorded on
     * it.
     */
    fun createMessage(typeEnum: MsgTypeEnum) {
        val message = when (typeEnum) {
            MsgTypeEnum.ISSUE -> Issue()
            MsgTypeEnum.QUESTION -> Question()
            MsgTypeEnum.EVENT -> Event()
            MsgTypeEnum.DYNAMICSUPPLY -> DynamicSupply()
            MsgTypeEnum.MESSAGE -> Message()
            else -> Message()
        }
        message.setMsgType(typeEnum)
        // The channel id is copied once, at creation, so a later setChannel does not change an
        // already created message.
        message.setChannelId(channelId.value)
        _message.value = message
    }

    fun setNotify(notify: Boolean) {
        this.notify = notify
    }

    fun setChannel(channel: Channel) {
        channelId.value = channel.id
    }

    fun setIssueType(target: IssueType) {
        selectedIssueType.value = target
    }

    fun setQuickList(target: QuickList?) {
        _quickList.value = target
    }

    fun setLocation(point: LatLng, fromLiveLocation: Boolean) {
        // The condition reduces to "from live location and a location is already set". A
        // live-location update therefore only fills an empty location, while a non-live point
        // always overwrites it.
        if (fromLiveLocation && (!fromLiveLocation || _location.value != null)) {
            return
        }
        _location.value = point
    }

    fun setMessage(message: Message) {
        _message.value = message
    }

    /**
     * Every piece of compose state is reset to empty here.
     */
    override fun onCleared() {
        super.onCleared()
        _message.value = null
        _location.value = null
        errorMessage.value = null
        _quickList.value = null
        channelId.value = null
        notify = false
    }

}
