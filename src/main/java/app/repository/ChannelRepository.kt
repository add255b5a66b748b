/*
 * Keeps a local cache of a community's channels in ChannelDao up to date from TimelineApi and
 * hands the cached data to callers as LiveData or suspend results. Follow, unfollow and
 * channel-list requests go through NetworkBoundResource subclasses, which write the server's
 * answer into the DAO. Which channel is selected is stored in the DAO and set by
 * setChannelAsActive or by a reloaded list. DAO writes from callbacks run on appExecutors.diskIO()
 * or on a coroutine scope the caller passes in.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.dao.ChannelDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChannelRepository(
    private val appExecutors: AppExecutors,
    private val channelDao: ChannelDao,
    private val timelineApi: TimelineApi
) {

    companion object

    /**
     * Fetches one channel with its expanded fields and saves it to the cache. Returns null on a
     * non-successful response or on any thrown error, so callers never see an exception.
     */
    private suspend fun getChannelAndUpdateAsSelected(communityId: String, channelId: String): Channel? {
        return try {

            val response = timelineApi.getChannel(communityId, channelId, "message_types,pinned_message,upcoming_message,permissions")

            if (!response.isSuccessful) return null

            // A successful response with an empty body throws here, and the catch below turns that
            // into null.
            val channel = response.body()!!

            channelDao.saveChannel(channel)

            channel

        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Reads only the local cache, with no network call; null means the channel is not cached.
     */
    suspend fun getChannel(communityId: String, channelId: String): Channel? {
        return channelDao.getChannel(communityId, channelId)
    }

    /**
     * Sends the follow request. The channel the server returns is flagged isSelected and then
     * written back through updateChannel.
     */
    fun followChannel(channel: Channel): LiveData<Resource<Channel>> {

        return object : NetworkBoundResource2<Channel>() {

            override fun createCall(): Call<Channel> {
                return timelineApi.followChannel(channel.communityId, channel.id, "message_types,pinned_message,upcoming_message,permissions")
            }

            private fun updateChannel(channel: Channel) {
                channelDao.updateChannel(channel)
            }

            override fun saveCallResult(response: Channel?) {
                super.saveCallResult(response)

                response!!.isSelected = true


                // Runs the DAO write on the disk I/O executor rather than on the thread that
                // delivered the result.
                appExecutors.diskIO().execute {
                    updateChannel(response)
                }
            }

        }.asLiveData

    }


    /**
     * The caller's scope is used only for the replace write that happens when reload is true.
     */
    fun getChannels(communityId: String, reload: Boolean, writeOnly: Boolean, preselected: String?, coroutineScope: CoroutineScope): LiveData<Resource<List<Channel>>> {

        return ChannelListResource(reload, preselected, coroutineScope, this, communityId, writeOnly, appExecutors).asLiveData

    }

    fun getSelectedChannel(): LiveData<Channel> {
        return channelDao.getSelectedChannel()
    }

    fun getMessageLive(): LiveData<Message?> {
        return channelDao.getLatestMessage()
    }




    /**
     * A fire-and-forget call. Only a successful response deletes the cached row, matched by
     * channelId alone; a failed or non-2xx call leaves the cache unchanged.
     */
    fun markChannelRead(communityId: String, channelId: String) {

        timelineApi.markChannelRead(communityId, channelId).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {

                if (response.isSuccessful){

                    appExecutors.diskIO().execute {
                        removeChannel(channelId)
                    }
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {

            }

            private fun removeChannel(channelId: String) {


                channelDao.deleteChannel(channelId)
            }



        })

    }


    /**
     * Example: with refresh=false and the channel cached, it is selected locally and the method
     * returns. With refresh=false and nothing cached, or with refresh=true, the method fetches the
     * channel from the API and saves it instead.
     */
    suspend fun setChannelAsActive(communityId: String, channelId: String, refresh: Boolean) {

        if (!refresh) {

            val channel = getChannel(communityId, channelId)

            if (channel != null) {

                channelDao.selectChannel(communityId, channelId)

                return
            }

        }

        getChannelAndUpdateAsSelected(communityId, channelId)

    }

    /**
     * Works the same way as followChannel, but calls the unfollow endpoint; the returned channel
     * is also flagged isSelected before it is written.
     */
    fun unFollowChannel(channel: Channel): LiveData<Resource<Channel>> {

        return object : NetworkBoundResource2<Channel>() {

            override fun createCall(): Call<Channel> {
                return timelineApi.unFollowChannel(channel.communityId, channel.id, "message_types,pinned_message,upcoming_message,permissions")
            }

            private fun updateChannel(channel: Channel) {
                channelDao.updateChannel(channel)
            }

            override fun saveCallResult(response: Channel?) {
                super.saveCallResult(response)

                response!!.isSelected = true


                appExecutors.diskIO().execute {
                    updateChannel(response)
                }
            }

        }.asLiveData

    }


    /**
     * Loads a community's channels from the cache, fetches the full list (all = true) when
     * shouldFetch allows it, and stores the result through saveCallResult.
     */
    class ChannelListResource(private val reload: Boolean,
                                        private val preselected: String?,
                                        private val coroutineScope: CoroutineScope,
                                        private val repository: ChannelRepository,
                                        private val communityId: String, private val writeOnly: Boolean, appExecutors: AppExecutors) : NetworkBoundResource<List<Channel>, List<Channel>>(appExecutors) {

        override fun createCall(): Call<List<Channel>> {
            return repository.timelineApi.getChannels(communityId, expand = "message_types,pinned_message,upcoming_message,permissions", all = true)
        }

        /**
         * writeOnly picks getCommunityChannels; otherwise getGroupChannels is used, and either
         * result is cast to the list type.
         */
        override fun loadFromDb(): LiveData<List<Channel>> {

            if (writeOnly) {
                return repository.channelDao.getCommunityChannels(communityId) as LiveData<List<Channel>>
            }

            return repository.channelDao.getGroupChannels(communityId) as LiveData<List<Channel>>

        }

        override fun saveCallResult(item: List<Channel>) {

            if (reload) {

                // Example: if preselected is null, s is "mytimeline". If preselected is "abc" and
                // not in the list, the "mytimeline" entry is selected. If neither id is present,
                // selected is null and replaceChannels still receives s.
                val s = preselected ?: "mytimeline"

                // fall back to the personal timeline when the preselected channel is not in the list
                val selected = item.firstOrNull { it.id == s } ?: item.firstOrNull { it.id == "mytimeline" }

                selected?.isSelected = true

                // launch returns at once, so saveCallResult finishes before replaceChannels has
                // run, and the write depends on the scope still being active.
                coroutineScope.launch {

                    repository.channelDao.replaceChannels(communityId, item, selected?.id ?: s)
                }


                return
            }

            //otherwise append this to disk.
            repository.channelDao.insertChannels(item)

        }

        /**
         * Example: five cached channels with reload=false are served from the cache only, while an
         * empty or missing cache always triggers a fetch.
         */
        override fun shouldFetch(data: List<Channel>?): Boolean {
            return data == null || data.isEmpty() || reload
        }

    }
}
