/*
 * Builds a channel list from the active account environment and a fetch trigger, both merged into
 * one MediatorLiveData query that is switch-mapped into a repository load. From the loaded list it
 * derives the selected channel and then that channel's id, each passed through
 * distinctUntilChanged. The query starts with no community, so nothing is fetched until the
 * environment supplies one. Fetch and reload requests go through mustFetchTrigger, while
 * activating and marking channels read go straight to the repository, the activations inside
 * viewModelScope.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.ActiveEnvironment
import app.repository.ChannelRepository
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import kotlinx.coroutines.launch

class ChannelListViewModel(
    private val channelRepository: ChannelRepository,
    accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Key for one load. Every new value set on query restarts fetchChannels through switchMap.
     */
    data class ChannelsQuery(
        val community: String?,
        val activeCompany: String?,
        val reload: Boolean,
        val isPrelaunch: Boolean
    )

    val channels: LiveData<Resource<List<Channel>>>

    val selectedChannel: LiveData<Channel?>

    val selectedChannelId: LiveData<String?>

    private val environment: LiveData<ActiveEnvironment?> =
        accountRepository.activeStateFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Carries the reload flag. Each value set here is copied into query by updateQueryReload.
     */
    private val mustFetchTrigger: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val query: MediatorLiveData<ChannelsQuery> = MediatorLiveData<ChannelsQuery>()


    // Whether the selection is currently locked
    private var selectionLocked = false
    /**
     * Makes requestFetch act only once for the life of this ViewModel.
     */
    private var fetchRequested: Boolean

    init {

        fetchRequested = false
        // switchMap drops the previous load's LiveData whenever query emits and observes the new
        // one. distinctUntilChanged then holds back results that are equal to the last one.
        this.channels = run {
            val values: LiveData<Resource<List<Channel>>> =
                query.switchMap { channelsQuery: ChannelsQuery ->
                    fetchChannels(channelsQuery)
                }
            values.distinctUntilChanged()
        }

        // Null when there is no data or when no channel has isSelected set.
        this.selectedChannel =
            channels.map { res: Resource<List<Channel>>? ->
                findSelectedChannel(
                    res
                )
            }.distinctUntilChanged()


        selectedChannelId =
            selectedChannel.map { channel: Channel? ->
                getChannelIdOf(
                    channel
                )
            }.distinctUntilChanged()

        // The seed must be set before the sources are added, because updateQueryEnvironment and
        // updateQueryReload copy query.value. Without the seed they would set null.
        query.setValue(ChannelsQuery(null, null, false, false))
        query.addSource(
            environment
        ) { environment: ActiveEnvironment? ->
            updateQueryEnvironment(
                environment
            )
        }
        query.addSource(
            mustFetchTrigger,
        ) { mustFetch: Boolean? ->
            updateQueryReload(
                mustFetch
            )
        }

    }

    /**
     * Example: query holds community "a" and company "b", and the environment again reports "a"
     * and "b". The method returns early and nothing is refetched. Any difference copies both
     * fields and keeps reload.
     */
    private fun updateQueryEnvironment(environment: ActiveEnvironment?) {
        val current: ChannelsQuery? = query.value
        val community = environment?.environment?.communityId
        val companyId = environment?.environment?.companyId

        // Do not refetch if no 'real' changes
        if (current?.community == community && current?.activeCompany == companyId) {
            return
        }
        query.setValue(current?.copy(community = community, activeCompany = companyId))

    }

    /**
     * Copies the current query with the new reload flag. Community and company stay as they were.
     */
    private fun updateQueryReload(reload: Boolean?) {
        val current: ChannelsQuery? = query.value
        query.value = current?.copy(reload = reload!!)
    }

    private fun fetchChannels(channelsQuery: ChannelsQuery): LiveData<Resource<List<Channel>>> {
        // Without a community there is nothing to load, so an empty StateLiveData is returned.
        val community: String = channelsQuery.community ?: return StateLiveData.empty()
        // Passes the currently selected channel id, which may be null, and viewModelScope to the
        // repository.
        return channelRepository.getChannels(
            community,
            channelsQuery.reload,
            false,
            selectedChannelId.getValue(),
            viewModelScope
        )
    }

    private fun findSelectedChannel(res: Resource<List<Channel>>?): Channel? {
        val channels = (res?.data
            ?: return null)
        return channels.firstOrNull { channel: Channel -> channel.isSelected }
    }

    private fun getChannelIdOf(channel: Channel?): String? {
        return channel?.id
    }

    /**
     * Returns 0 when nothing is loaded or the resource has no data. Returns -1 when the list is
     * loaded but no channel is selected. Example: [a, b(selected)] gives 1.
     */
    val selectedIndex: Int
        get() {
            if (channels.getValue() == null) return 0
            val channels: List<Channel>? = this.channels.getValue()!!.data
            if (channels == null) return 0
            var i = 0
            val n: Int = channels.size
            while (i < n) {
                if (channels[i].isSelected) return i
                i++
            }
            return -1
        }

    /**
     * Triggers the querying of the channels for the active community.
     * Only the first call has an effect.
     *
     * @param mustFetch whether the channels must be reloaded
     */
    fun requestFetch(mustFetch: Boolean) {
        // Later calls are ignored. Use requestReload to fetch again.
        if (!fetchRequested) {
            mustFetchTrigger.value = mustFetch
            fetchRequested = true
        }
    }

    fun saveActiveChannel(channelId: String) {
        // Uses the community of the current environment. When there is none, the call does
        // nothing.
        val communityId: String? = environment.value?.environment?.communityId
        if (communityId != null) channelRepository.markChannelRead(
            communityId, channelId
        )
    }

    /**
     * Requests to fetch the channels again
     */
    fun requestReload() {
        mustFetchTrigger.setValue(true)
    }

    fun setActiveChannel(channel: Channel) {
        // Skips the repository call when this channel is already the selected one. It passes false
        // for addToHistory.
        if (selectedChannelId.getValue() == channel.id) return
        viewModelScope.launch {
            channelRepository.setChannelAsActive(
                channel.communityId,
                channel.id,
                false
            )
        }
    }

    /**
     * Unlike setActiveChannel, this does not check the current selection and lets the caller
     * choose addToHistory.
     */
    fun setActiveChannelById(communityId: String, channelId: String, addToHistory: Boolean) {
        viewModelScope.launch {
            channelRepository.setChannelAsActive(
                communityId,
                channelId,
                addToHistory
            )
        }
    }

    fun setSelectionLocked(locked: Boolean) {
        selectionLocked = locked
    }

    fun fetchChannelDetails(channel: Channel): LiveData<Resource<Channel>> {
        return channelRepository.unFollowChannel(channel)
    }

    fun fetchChannelInfo(channel: Channel): LiveData<Resource<Channel>> {
        return channelRepository.followChannel(channel)
    }

}
