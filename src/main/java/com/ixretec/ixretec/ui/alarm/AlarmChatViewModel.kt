/*
 * Backs an alarm chat screen. It reads the chat id from saved state and switch-maps it to the
 * channel and message LiveData from the repository. Those streams are turned into flows and
 * combined with the signed-in account, whose null values are dropped, to derive the message list
 * with day separators, the on-my-way button flag and the close permission. Each action method
 * launches a coroutine in viewModelScope that calls the repository or the preferences DataStore.
 * Most actions read chatId.value with !!, so the saved state must hold "chatId" before they are
 * called.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attachments.DateSeparatorItem
import app.repository.AccountRepository
import app.repository.AlarmChatRepository
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.Resource.Status
import com.ixretec.ixretec.storage.UserPreferences
import java.util.Calendar
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class AlarmChatViewModel(
    savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val repo: AlarmChatRepository,
    private val dataStore: DataStore<UserPreferences>
) : ViewModel() {

    /**
     * Every derived stream re-queries the repository whenever this saved-state value changes.
     */
    val chatId = savedStateHandle.getLiveData<String>("chatId")
    val chatChannel = chatId.switchMap { repo.getChatChannel(it, false) }
    private val chatChannelFlow = chatChannel.asFlow()
    private val accountFlow = accountRepository.accountFlow.filterNotNull()

    val profileListItems = chatChannel.map { toProfileListItems(it) }
    /**
     * Consecutive equal resources are dropped, so the separator list is rebuilt only when the
     * message resource really changes.
     */
    private val chatMessagesWithDaysFlow = chatId.switchMap { fetchMessages(it) }.asFlow().distinctUntilChanged()
    /**
     * combine emits nothing until both flows have emitted, so this stays empty until a non-null
     * account arrives.
     */
    val chatMessagesWithDays = combine(
        chatMessagesWithDaysFlow,
        accountFlow
    ) { resource, account ->
        val messages = resource.data ?: emptyList()
        val messagesWithDates = buildMessagesWithDays(messages, account)
        when (resource.status) {
            Status.SUCCESS -> Resource.success(messagesWithDates)
            Status.LOADING -> Resource.loading(messagesWithDates)
            // Relies on an ERROR resource always carrying a non-null error; the messages already
            // loaded are still passed along with it.
            Status.ERROR -> Resource.error(resource.error!!, messagesWithDates)
        }
    }.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    val shouldShowOnMyWayButton = combine(
        chatChannelFlow,
        accountFlow
    ) { resource, account ->
        shouldShowOnMyWay(account, resource.data)
    }.asLiveData(viewModelScope.coroutineContext)

    val isChannelClosed = chatChannel.isClosed()

    /**
     * Missing channel data gives false, because null == false is false; otherwise this is true
     * only for the channel's creator while the channel is open.
     */
    val canCloseChannel = combine(
        chatChannelFlow,
        accountFlow
    ) { resource, account ->
        resource.data?.account?.id == account.id && resource.data?.isClosed == false
    }.asLiveData(viewModelScope.coroutineContext)

    fun markAsRead() {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // Throws if the saved state holds no chat id.
            repo.markAlarmAsRead(chatId.value!!)
        }
    }

    fun onMyWay() {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // With no account this does nothing, while saveReply asserts that the account exists.
            val account = accountRepository.getMyAccount()
            if (account != null) {
                repo.onMyWay(chatId.value!!, account)
            }
        }
    }

    /**
     * Records this chat as the open alarm; clearOpenAlarmPreferences resets the same field to
     * null.
     */
    fun saveOpenAlarmPreferences() {
        viewModelScope.launch {
            dataStore.updateData {
                it.copy(openAlarmId = chatId.value)
            }
        }
    }

    fun saveReply(text: String) {
        // Blank or whitespace-only text is ignored without any coroutine being launched.
        if (text.isNotBlank()) {
            viewModelScope.launch(viewModelScope.coroutineContext) {
                val account = accountRepository.getMyAccount()!!
                repo.saveChatMessage(chatId.value!!, text, account)
            }
        }
    }

    fun clearOpenAlarmPreferences() {
        viewModelScope.launch {
            dataStore.updateData {
                it.copy(openAlarmId = null)
            }
        }
    }

    fun closeAlarm() {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            repo.closeAlarm(chatId.value!!)
        }
    }

    /**
     * A resource without data counts as open.
     */
    private fun LiveData<Resource<ChatChannel>>.isClosed() = map { it.data?.isClosed ?: false }

    private fun fetchMessages(id: String): LiveData<Resource<List<ChatMessage>>> {
        return repo.getChatMessages(id, true)
    }

    private fun toProfileListItems(res: Resource<ChatChannel?>): List<ProfileListItem> {
        val chatChannel = res.data ?: return emptyList()
        val participants = chatChannel.participants ?: return emptyList()
        return participants.map { ProfileListItem.fromAccount(it, null) }
    }

    private fun shouldShowOnMyWay(account: Account?, chatChannel: ChatChannel?): Boolean {
        // The elvis binds before ==, so a missing creator id compares the account id with true,
        // and the result is false.
        val meCreatedTheChannel = account?.id == chatChannel?.account?.id ?: true
        val isAlarmClosed = chatChannel?.isClosed ?: true
        // A missing channel or on-my-way list counts as already marked
        val meMarkedOnMyWay = chatChannel?.let {
            chatChannel.onMyWay?.any { it.id == account?.id }
        } ?: true
        // Example: a signed-in non-creator, an open channel and an on-my-way list without this
        // account give true; any missing input gives false.
        return account != null && chatChannel != null && !meCreatedTheChannel && !isAlarmClosed && !meMarkedOnMyWay
    }

    /**
     * Returns the messages in their incoming order, with a DateSeparatorItem inserted wherever the
     * calendar day changes between neighbours.
     */
    private fun buildMessagesWithDays(messages: List<ChatMessage>, myAccount: Account): List<ContentComparable> {
        val messagesWithDays = mutableListOf<ContentComparable>()

        messages.forEach {
            // Sets the flag on the message objects themselves, so the instances held by the
            // resource are changed too.
            it.mine = it.account.id == myAccount.id
        }

        messages.forEach { message ->
            if (messagesWithDays.isNotEmpty()) {
                val lastItem = messagesWithDays[messagesWithDays.lastIndex]
                // Only a ChatMessage as the last item is compared; a trailing separator skips the
                // date check.
                if (lastItem is ChatMessage) {
                    val lastItemDateCal = Calendar.getInstance().apply {
                        time = lastItem.createdAt
                    }

                    val currentMessageDateCal = Calendar.getInstance().apply {
                        time = message.createdAt
                    }

                    // The year and the day of the year are compared, so a change of day between two
                    // adjacent messages inserts one separator between them.
                    if (lastItemDateCal.get(Calendar.DAY_OF_YEAR) != currentMessageDateCal.get(Calendar.DAY_OF_YEAR) ||
                        lastItemDateCal.get(Calendar.YEAR) != currentMessageDateCal.get(Calendar.YEAR)) {
                        // Example: messages at 23:50 on day 10 and 00:05 on day 11 give [first,
                        // separator dated 23:50 day 10, second]; the separator carries the earlier
                        // message's time.
                        messagesWithDays.add(DateSeparatorItem(lastItem.createdAt))
                    }
                }
            }

            // A message equal to one already in the list is skipped, so duplicates appear once.
            if (!messagesWithDays.contains(message)) {
                messagesWithDays.add(message)
            }
        }

        return messagesWithDays
    }
}
