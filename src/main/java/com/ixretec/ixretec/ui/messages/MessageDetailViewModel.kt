/*
 * Loads one complete message for each query from msgQuery and converts it into a Message resource.
 * From that message it derives the reply permission, the private-account confirmation and two
 * selection flags. Each selection flag is a MediatorLiveData fed by two sources: the message
 * itself, and a stream of messages from the same group in a channel, either the message's own
 * channel or "mytimeline". The flag is recomputed by comparing ids whenever either source changes.
 * Pinning and unpinning are passed straight to the message repository.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.EventRepository
import app.repository.IssueRepository2
import app.repository.MessageRepository
import app.repository.MessageReplyRepository
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel.CombinedLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class MessageDetailViewModel(
    messageRepo: MessageRepository,
    eventsRepository: EventRepository,
    accountRepository: AccountRepository,
    issueRepository: IssueRepository2,
    savedStateHandle: SavedStateHandle,
    repliesRepository: MessageReplyRepository,
    private val msgTransformer: CompleteMessageTransformer
) : MessageViewModel<Message>(
    messageRepo,
    eventsRepository,
    accountRepository,
    issueRepository,
    savedStateHandle,
    repliesRepository,
) {

    /**
     * Assigned in init by mapping completeMessage through msgTransformer.
     */
    override val message: LiveData<Resource<Message>>

    /**
     * Reflects whether the message has been selected in the channel timeline.
     * Messages are compared by id instead of by equality.
     */
    val pinnedToChannel: LiveData<Boolean>
        get() = selectedInChannel

    /**
     * Reflects whether the message has been selected in the 'mytimeline' timeline.
     * Messages are compared by id instead of by equality.
     */
    val pinnedToMyTimeline: LiveData<Boolean>
        get() = selectedInTimeline
    private val selectedInChannel: MediatorLiveData<Boolean>
    private val selectedInTimeline: MediatorLiveData<Boolean>
    /**
     * The raw repository resource. The message mapping and both selection sources switch-map on
     * it, so a new load refreshes all of them.
     */
    private val completeMessage: LiveData<Resource<CompleteMessage>>
    private val repliesEnabled: LiveData<Boolean>
    private val canReply: LiveData<Boolean>
    private val isPrivateAccount: LiveData<Boolean>

    override val submitting: LiveData<Boolean>
        get() = canReply

    override val listEnabled: LiveData<Boolean>
        get() {
            return repliesEnabled
        }

    override val confirmMessage: Int
        get() = 2132018061

    override val confirmRequired: LiveData<Boolean>
        get() = isPrivateAccount

    /**
     * Refreshes only when reload is true. False does nothing.
     */
    override fun reloadMessage(messageID: String, reload: Boolean) {
        if (reload) messageRepository.refreshMessage(messageID)
    }

    /**
     * An EventMarkedRead for each event message that is loaded: opening it has read it.
     */
    val loadMessageEvents: Flow<EventMarkedRead>
        get() = message.asFlow()
            .mapNotNull { resource -> (resource.data as? Event)?.let { EventMarkedRead(it.id, true) } }
            .distinctUntilChanged()

    /**
     * A registration for the shown event has completed: the message is loaded again.
     */
    fun onRegister() = startLoading()

    /**
     * Returns the repository's LiveData of the resulting channel resource. The caller observes it
     * to see the outcome.
     */
    fun pinMessage(message: Message, channelId: String): LiveData<Resource<Channel>> {
        return messageRepository.pinMessage(message, channelId)
    }

    fun unpinMessage(message: Message, channelId: String): LiveData<Resource<Channel>> {
        return messageRepository.unpinMessage(message, channelId)
    }

    /**
     * Runs when timelineSource emits. The flag is true when the emitted message has the same id as
     * the shown one. Example: shown "m1" and emitted "m1" gives true, while emitted "m2" gives
     * false.
     */
    private fun updateTimelineSelection(message: Message?) {
        val currentSelected = this@MessageDetailViewModel.message.value?.data?.id
        val selectedId = message?.id
        selectedInTimeline.value = currentSelected == selectedId
    }

    /**
     * Runs when the message changes. It reads timelineSource's latest value directly, so the flag
     * uses the newest of both sides whichever one changed last.
     */
    private fun onTimelineSourceChanged(source: LiveData<Any?>, resource: Resource<Message>?) {
        val currentAsChannel = resource?.data?.id
        val actualChannel = source.value as Message?
        selectedInTimeline.value = currentAsChannel == actualChannel?.id
    }

    /**
     * Same comparison as updateTimelineSelection, but against the message emitted by the channel
     * source.
     */
    private fun updateChannelSelection(message: Message?) {
        val currentSelected = this@MessageDetailViewModel.message.value?.data?.id
        val selectedId = message?.id
        selectedInChannel.value = currentSelected == selectedId
    }

    /**
     * Runs when the message changes and reads channelSource's current value instead of waiting for
     * it to emit.
     */
    private fun onChannelSourceChanged(source: LiveData<Any?>, resource: Resource<Message>?) {
        val currentAsChannel = resource?.data?.id
        val actualChannel = source.value as Message?
        selectedInChannel.value = currentAsChannel == actualChannel?.id
    }

    init {
        // Each new msgQuery value restarts loadMessage with its msgId and reload flag. The
        // previous load is then no longer observed.
        completeMessage = msgQuery.asLiveData().switchMap { q: ViewMessageQuery
            ->
            messageRepo.loadMessage(
                q.msgId,
                q.reload
            )
        }
        // Keeps the status and converts the data with msgTransformer. SUCCESS requires non-null
        // data and ERROR requires a non-null error, because both are unwrapped with the non-null
        // assertion operator.
        message = completeMessage.map { input: Resource<CompleteMessage> ->
            val data: CompleteMessage? = input.data
            val message: Message? = data?.let { msgTransformer.fromCompleteMessage(it) }
            if (input.status === Resource.Status.SUCCESS) {
                return@map Resource.factory.success(message!!)
            } else if (input.status === Resource.Status.LOADING) {
                return@map Resource.factory.loading(message)
            } else {
                return@map Resource.factory.error(input.error!!, message)
            }
        }

        // False while there is no message data.
        repliesEnabled = message.map { input ->
            val msg = input.data ?: return@map false
            return@map msg.repliesDisabled
        }

        // Recomputed whenever account2 or message changes. It is false until both are present.
        canReply =
            CombinedLiveData(account2, message) { account: Account?, messageData: Resource<Message>? ->
                canReplyTo(account, messageData)
            }
        // True only when message data is present and the account's visibility is PRIVATE.
        isPrivateAccount =
            CombinedLiveData(account2, message) { account: Account?, messageData: Resource<Message>? ->
                isPrivateMessage(account, messageData)
            }

        // Message of the same group in its own channel
        val channelSource: LiveData<Any?> =
            completeMessage.switchMap { res: Resource<CompleteMessage> ->
                if (res.data != null) {
                    // For a loaded message, this observes the messages of its group within its own
                    // channel. Without data it switches to an empty LiveData.
                    val channelId: String = res.data.channelId
                    val selectedMessageGroupId: String =
                        res.data.inGroupId
                    messageRepo.observeChannelMessages(
                        channelId,
                        selectedMessageGroupId
                    )
                        .asLiveData(viewModelScope.coroutineContext)
                } else StateLiveData.empty()
            }

        selectedInChannel = MediatorLiveData<Boolean>()
        // The first source passes the emitted message directly. The second source re-reads
        // channelSource when the shown message changes.
        selectedInChannel.addSource(
            channelSource
        ) { channelSelected: Any? ->
            updateChannelSelection(
                channelSelected as Message?
            )
        }
        selectedInChannel.addSource(
            message
        ) { messageData: Resource<Message>? ->
            onChannelSourceChanged(
                channelSource,
                messageData
            )
        }

        // Message of the same group in the 'mytimeline' channel
        val timelineSource: LiveData<Any?> =
            completeMessage.switchMap { res: Resource<CompleteMessage> ->
                if (res.data != null) {
                    val selectedMessageGroupId: String =
                        res.data.inGroupId
                    // Same lookup as the channel source, but always in the "mytimeline" channel.
                    messageRepo.observeChannelMessages(
                        "mytimeline",
                        selectedMessageGroupId
                    )
                        .asLiveData(viewModelScope.coroutineContext)
                } else StateLiveData.empty()
            }

        selectedInTimeline = MediatorLiveData<Boolean>()
        // Same two-source wiring as selectedInChannel, fed by timelineSource.
        selectedInTimeline.addSource(
            timelineSource
        ) { channelSelected: Any? ->
            updateTimelineSelection(
                channelSelected as Message?
            )
        }
        selectedInTimeline.addSource(
            message
        ) { messageData: Resource<Message>? ->
            onTimelineSourceChanged(
                timelineSource,
                messageData
            )
        }

    }

    companion object {
        /**
         * Delegates to Permissions with the REPLY action once both the message and the account are
         * present.
         */
        private fun canReplyTo(account: Account?, resource: Resource<Message>?): Boolean {
            val msg = resource?.data
            return if (msg == null || account == null) false else Permissions
                .canPerformOnMessage(Permissions.MessageAction.REPLY, msg, account)
        }

        private fun isPrivateMessage(account: Account?, resource: Resource<Message>?): Boolean {
            // Uses an identity check on the visibility enum. A missing account or missing message
            // data gives false.
            return resource?.data != null && account != null && account.visibility === Account.Visibility.PRIVATE
        }
    }
}
