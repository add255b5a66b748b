/*
 * Drives the message timeline by turning the selected channel and a reload flag into a timeline
 * query, loading messages for it and converting them for display. The channel and forceFetch feed
 * the query mediator. Each query emission switches messagesResource to a fresh repository load,
 * and messagesSource maps that resource while keeping its status. The pinned message, the channel
 * message and the alarm and Salto services are exposed alongside as separate LiveData. Nothing is
 * loaded until a channel is known; until then observers see a loading state.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.repository.AccountRepository
import app.repository.ChannelRepository
import app.repository.EventRepository
import app.repository.IssueRepository2
import app.repository.MessageRepository
import app.repository.MessageReplyRepository
import app.repository.ServicesRepository
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import featureflag.FeatureFlag

class MessageTimelineViewModel(
    messageRepo: MessageRepository,
    eventsRepository: EventRepository,
    accountRepository: AccountRepository,
    issueRepository: IssueRepository2, msgTransformer: CompleteMessageTransformer, channelRepository: ChannelRepository,
    repliesRepository: MessageReplyRepository,
    serviceRepository: ServicesRepository,
    featureFlag: FeatureFlag

) :
    BaseMessageViewModel(
        messageRepo,
        eventsRepository,
        accountRepository,
        issueRepository,
        repliesRepository
    ) {


    /**
     * Guards requestFetch so that only its first call reaches forceFetch.
     */
    private var loaded = false
    private val forceFetch = MutableLiveData<Boolean>().apply { value = false }
    private val query = MediatorLiveData<TimelineQuery>()
    /**
     * Every query emission calls loadTimeline again; with no channel yet the result is a loading
     * state.
     */
    private val messagesResource = query.switchMap { timelineQuery ->
        timelineQuery?.channel?.let { channel ->
            messageRepo.loadTimeline(channel.communityId, channel.id, timelineQuery.reload)
        } ?: StateLiveData.loading()
    }

    /**
     * Uses the newest loaded message as the reference for fetchTimeline and does nothing when no
     * messages are loaded. messagesSource and channel must already hold values, or !! throws.
     */
    fun updateLastMessage() {
        messagesSource.value!!.data?.firstOrNull()?.let {
            messageRepository.fetchTimeline(
                channel.value!!.communityId,
                channel.value!!.id,
                it
            )
        }
    }


    private val messagesSource = messagesResource.map { resource ->
        resource?.let {
            // A success resource must carry data and any other non-loading one must carry an
            // error, or the !! below throws. A null resource becomes loading with an empty list.
            val list = it.data?.let { data -> msgTransformer.fromCompleteMessage(data) }
            when {
                it.status == Resource.Status.SUCCESS -> Resource.success(list!!)
                it.status == Resource.Status.LOADING -> Resource.loading(list)
                else -> Resource.error(it.error!!, list)
            }
        } ?: Resource.loading(emptyList())
    }

    val messages: LiveData<Resource<List<Message>>> =
        messagesSource

    private val channel = channelRepository.getSelectedChannel()
    fun refresh() {
        forceFetch.value = true
    }

    /**
     * Emits only when the pinned message itself changes, not on every channel update.
     */
    val pinnedMessage = channel
        .map { ch -> ch?.pinnedMessage }
        .distinctUntilChanged()

    val channelMessage =
        channelRepository.getMessageLive()

    init {
        // Only a change of channel id or community id replaces the query, so other channel updates
        // don't reload the timeline. The first channel either fills in a query already made by
        // forceFetch or creates a new one.
        query.addSource(channel) { value ->
            value?.let { channel ->
                query.value?.let { q ->
                    if (q.channel?.id != channel.id || q.channel.communityId != channel.communityId)
                        query.value = q.copy(channel = channel)
                }
                    ?: run { query.value = TimelineQuery(channel, false) }
            }
        }
        // Every forceFetch value, even a repeated true from refresh, re-emits the query and so
        // starts a new load with that reload flag. If forceFetch emits before any channel, it
        // creates a query with a null channel.
        query.addSource(forceFetch) {
            query.value?.let { q ->
                query.value = q.copy(reload = it)
            }
                ?: run { query.value = TimelineQuery(null, it) }
        }
    }


    fun requestFetch(force: Boolean) {
        if (!loaded) {
            forceFetch.value = force
            loaded = true
        }
    }

    /**
     * Exposes only the resource's data, so loading and error states reach observers as their data
     * alone; a null community gives StateLiveData.empty().
     */
    val alarmService = community.switchMap { entity ->
        entity?.let {
            serviceRepository.getServiceOfType(it.id, IxretecService.ALARM, false)
                .map { r ->
                    r.data
                }
        } ?: StateLiveData.empty()
    }

    val saltoService = community.switchMap { entity ->
        entity?.let {
            serviceRepository.getServiceOfType(it.id, IxretecService.SALTO, false)
                .map { r ->
                    r.data
                }
        } ?: StateLiveData.empty()
    }

    /**
     * Inputs for one timeline load; messagesResource reloads on every new instance, even an equal
     * one.
     */
    data class TimelineQuery(val channel: Channel?, val reload: Boolean)

    /**
     * Merges two sources into one value. Each emission from either source is stored and recombined
     * with the other's latest value, which stays null until that source first emits.
     */
    class CombinedLiveData<T, K, S>(
        source1: LiveData<T>,
        source2: LiveData<K>,
        private val combine: (firstValue: T?, secondValue: K?) -> S
    ) : MediatorLiveData<S>() {

        private var firstValue: T? = null
        private var secondValue: K? = null

        init {
            // Calls super because this class's own addSource always throws.
            super.addSource(source1) {
                firstValue = it
                value = combine(firstValue, secondValue)
            }
            super.addSource(source2) {
                secondValue = it
                value = combine(firstValue, secondValue)
            }
        }

        // Sources are fixed at construction time.
        override fun <T : Any?> addSource(source: LiveData<T>, onChanged: Observer<in T>) {
            throw UnsupportedOperationException()
        }

        override fun <T : Any?> removeSource(toRemote: LiveData<T>) {
            throw UnsupportedOperationException()
        }
    }
}
