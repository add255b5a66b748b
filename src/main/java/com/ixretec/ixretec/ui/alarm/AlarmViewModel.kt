/*
 * Exposes the alarm chat channel list, creates alarms, and maps a chat id to a channel, all
 * through AlarmChatRepository. The channel list is driven by reloadTrigger through switchMap. It
 * emits nothing until requestReload or refresh sets a value. Every new trigger value swaps in the
 * LiveData returned by repo.getChatChannels. createAlarm is separate and returns a fresh one-shot
 * LiveData on each call.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import app.repository.AccountRepository
import app.repository.AlarmChatRepository

class AlarmViewModel(private val accountRepository: AccountRepository, private val repo: AlarmChatRepository) : ViewModel() {

    /**
     * Without an initial value the switchMap below never runs, so channelList stays silent until
     * the first reload request.
     */
    private val reloadTrigger = MutableLiveData<Boolean>()
    private val chatIdTrigger = MutableLiveData<String>()
    private val chatIdSource: LiveData<String> = chatIdTrigger

    /**
     * The flow is collected in viewModelScope's context only while this LiveData has active
     * observers.
     */
    private val account: LiveData<Account> = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
    private val channelListState = reloadTrigger.switchMap { reload -> loadChannelList(reload) }
    private val channelState = chatIdSource.switchMap { chatId -> loadChannel(chatId) }


    val channelList: LiveData<Resource<List<ChatChannelListItem>>>
        get() = channelListState

    /**
     * The block runs when the returned LiveData is observed, and it emits loading with no data
     * before the repository result.
     */
    fun createAlarm(onMyWay: Boolean): LiveData<Resource<String>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loading(null))
        val result = repo.createAlarm(onMyWay)
        emit(result)
    }

    private fun loadChannelList(reload: Boolean) = repo.getChatChannels(reload)

    /**
     * Falls back to an empty StateLiveData when chatId is null or the repository returns null, so
     * the switchMap always has a source.
     */
    private fun loadChannel(chatId: String?): LiveData<Resource<ChatChannel>>{

        chatId?.let {
            return repo.getChatChannel(chatId, true) ?: StateLiveData.empty()
        }

        return StateLiveData.empty()
    }

    companion object

    /**
     * Uses the value setter, so it must be called on the main thread.
     */
    fun requestReload(reload: Boolean){
        reloadTrigger.value  = reload
    }

    fun refresh(){
        reloadTrigger.value = true
    }
}
