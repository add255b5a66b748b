/*
 * Moves message data between the remote message, timeline and community APIs and the local message
 * and channel stores. Reads build NetworkBoundResource subclasses that pair a local query with a
 * network call. One-shot actions such as save, pin, vote and delete use NetworkBoundResource2 and
 * write their results to the local store on the diskIO executor. Before any message object is
 * stored, its inMyTimeline flag is copied from its channel's isFollowing flag. Follow, unfollow
 * and vote do not store their responses; they call refreshMessage, which fetches the message again
 * and updates its row.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.dao.ChannelDao
import app.dao.CompleteMessageDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.PinMessageRequest
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.Vote
import com.ixretec.ixretec.api.model.VoteRequest
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state beyond the injected collaborators, so each call builds a new request or loader.
 */
class MessageRepository(
    private val appExecutors: AppExecutors,
    private val messagesApi: MessagesApi,
    private val messagesDao: CompleteMessageDao,
    private val msgTransformer: CompleteMessageTransformer,
    private val communityApi: CommunityApi,
    private val timelineApi: TimelineApi,
    private val channelDao: ChannelDao
) {

    /**
     * Serves a single message from the local store, fetching it from the server when needed.
     */
    fun loadMessage(id: String, reload: Boolean): LiveData<Resource<CompleteMessage>> {
        return object : NetworkBoundResource<CompleteMessage, Message>(appExecutors) {
            override fun saveCallResult(item: Message) {
                // IssueV2 responses are never written here, so the local row for such a message is
                // left as it was.
                if (item !is IssueV2) {
                    val t = msgTransformer.toCompleteMessage(item)
                    t.inMyTimeline = t.channel.isFollowing

                    // A message whose stored reply count is above zero is updated in place, for
                    // example a count of 3. A count of 0 takes the insert path.
                    if (messagesDao.getReplyCount(t.id) > 0)
                        messagesDao.update(t)
                    else
                        messagesDao.insertVarargs(t)
                }

            }

            /**
             * With a cached row and reload false this returns false and no request is made. A
             * missing row or reload true returns true.
             */
            override fun shouldFetch(data: CompleteMessage?) = (data == null || reload)

            override fun createCall(): Call<Message> {
                return messagesApi.getMessage(id, MESSAGE_INCLUDES)
            }

            override fun loadFromDb(): LiveData<CompleteMessage> {
                return messagesDao.getMessage(id)
            }
        }.asLiveData()
    }

    /**
     * Reads only the local store and returns null when no row exists for the id.
     */
    suspend fun getMessageLocal(id: String): Message? {
        messagesDao.fetchMessage(id)?.let {
            return msgTransformer.fromCompleteMessage(it)
        }
        return null
    }

    /**
     * Uses Retrofit's synchronous execute, so it blocks its caller, and the DAO insert also runs
     * on the caller's thread.
     */
    fun fetchMessage(id: String): Message? {
        var message: Message? = null

        try {
            val response = messagesApi.getMessage(id, MESSAGE_INCLUDES).execute()
            if (response.isSuccessful) {
                message = response.body()
                // The flag is set on the API model before conversion, so the stored
                // CompleteMessage carries it.
                message!!.inMyTimeline = message.channel.isFollowing
                messagesDao.insertVarargs(msgTransformer.toCompleteMessage(message))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // Any other failure returns whatever was fetched so far
        }
        // Returns null after a non-successful response or a thrown failure that happens before the
        // body is read.
        return message
    }



    /**
     * Loads one page of a community timeline, keyed by channelId, which may name a regular channel
     * or one of the virtual feeds handled in loadFromDb.
     */
    private class TimelineLoader(
        val reload: Boolean,
        val repository: MessageRepository,
        val channelId: String,
        val communityId: String,
        executors: AppExecutors
    ) : NetworkBoundResource<List<CompleteMessage>, List<CompleteMessage>>(executors) {
        /**
         * Stores the fetched page. The stored rows are then what loadFromDb reads back.
         */
        override fun saveCallResult(item: List<CompleteMessage>) {

            item.forEach {
                it.inMyTimeline = it.channel.isFollowing
            }
            // On reload, replaceMessages is given the page together with channelId. Otherwise the
            // page is inserted alongside the rows already stored.
            if (reload)
                repository.messagesDao.replaceMessages(item, channelId)
            else
                repository.messagesDao.insertList(item)

        }

        /**
         * An empty cached list counts as missing, so a channel with no stored messages is fetched
         * even when reload is false.
         */
        override fun shouldFetch(data: List<CompleteMessage>?): Boolean {
            return data == null || data.isEmpty() || reload
        }

        override fun createCall(): Call<List<CompleteMessage>> {
            // Always requests the first page. fetchTimeline passes the last message's score to
            // load the pages that follow.
            return repository.timelineApi.getTimeline(communityId, channelId, MESSAGE_INCLUDES, DEFAULT_LIMIT, null, null)
        }


        // Virtual timelines have their own local queries; any other id is a regular channel
        override fun loadFromDb(): LiveData<List<CompleteMessage>> {
            return when (channelId) {
                "mytimeline" -> {
                    repository.messagesDao.getGroupFeed(communityId)
                }
                "drafts" -> {
                    repository.messagesDao.getGroupDrafts(communityId)
                }
                "scheduled" -> {
                    repository.messagesDao.getGroupScheduled(communityId)
                }
                "all" -> {
                    repository.messagesDao.getGroupMessages(communityId)
                }
                else -> repository.messagesDao.getChannelMessages(communityId, channelId)
            }
        }

    }

    /**
     * Each call creates a new TimelineLoader, so reload applies only to that one load.
     */
    fun loadTimeline(communityId: String, channelId: String, reload: Boolean): LiveData<Resource<List<CompleteMessage>>> {
        return TimelineLoader(reload, this, channelId, communityId, appExecutors).asLiveData()
    }

    /**
     * Reads straight from the channel store with no network request.
     */
    fun observeChannelMessages(channelId: String, communityId: String): Flow<Message?> {
       return channelDao.getMessages(channelId,communityId)
    }

    /**
     * Looks up the group from the message's inGroupId and its targets id. The result is not stored
     * locally.
     */
    fun loadQuickList(msg: Message): LiveData<Resource<QuickList>> {
        return object : NetworkBoundResource2<QuickList>(){
            override fun createCall(): Call<QuickList> {
                return communityApi.getGroup(msg.inGroupId,msg.targets.id,null)
            }
        }.asLiveData()
    }

    /**
     * Network only: no saveCallResult override, so the replied users are not stored locally.
     */
    fun loadRepliedUsers(msg: Message): LiveData<Resource<List<Assignee>>> {
        return object : NetworkBoundResource2<List<Assignee>>(){
            override fun createCall(): Call<List<Assignee>> {
                return messagesApi.getRepliedUsers(msg.id,null)
            }
        }.asLiveData()
    }

    /**
     * Network only, like loadRepliedUsers. The votes go straight to the caller.
     */
    fun loadVotes(msg: Message): LiveData<Resource<List<Vote>>> {
        return object : NetworkBoundResource2<List<Vote>>(){
            override fun createCall(): Call<List<Vote>> {
                return messagesApi.getVotes(msg.id)
            }
        }.asLiveData()
    }


    fun fetchTimeline(communityId: String, channelId: String, last: Message) {
        // Pages after the last loaded message, using its score as the cursor. The score is
        // converted directly to Long.
        timelineApi.getTimeline(communityId, channelId, MESSAGE_INCLUDES, DEFAULT_LIMIT, null, last.score.toLong()).enqueue(object : Callback<List<CompleteMessage>> {
            override fun onFailure(call: Call<List<CompleteMessage>>, t: Throwable) {

            }

            // Retrofit on Android delivers this callback on the main thread, so the body is read
            // and stored on the diskIO executor.
            override fun onResponse(call: Call<List<CompleteMessage>>, response: Response<List<CompleteMessage>>) {
                if (response.isSuccessful) {
                    appExecutors.diskIO().execute {
                        val items = response.body()!!
                        items.forEach {
                            it.inMyTimeline = it.channel.isFollowing
                        }
                        // Inserts rather than replaces, so the new page is added after the
                        // messages already stored for the timeline.
                        messagesDao.insertList(items)

                    }

                }
            }
        })
    }

    /**
     * Sends the message with the given silent flag and stores the server's returned copy, not the
     * msg passed in.
     */
    fun saveMessage(groupId: String,msg: Message,isSilent: Boolean): LiveData<Resource<Message>>{
        return object: NetworkBoundResource2<Message>(){
            override fun saveCallResult(item: Message?) {
                super.saveCallResult(item)
                // The database write is moved to diskIO after the base class has handled the item
                // in super.saveCallResult.
                appExecutors.diskIO().execute {
                    val t = msgTransformer.toCompleteMessage(item!!)
                    t.inMyTimeline = t.channel.isFollowing
                    messagesDao.insertVarargs(t)
                }

            }

            override fun createCall(): Call<Message> {
                return messagesApi.saveMessage(groupId,msg,isSilent,MESSAGE_INCLUDES)
            }
        }.asLiveData()
    }

    /**
     * Coroutine version of saveMessage. It returns a Resource directly instead of LiveData, and it
     * stores the server's copy before returning success.
     */
    suspend fun saveMessageSuspend(communityId: String, msg: Message, isSilent: Boolean): Resource<Message> {
        return try {
            val response = messagesApi.saveMessageSuspend(communityId, msg,isSilent, MESSAGE_INCLUDES)
            if (response.isSuccessful) {
                val x = response.body()!!
                val t = msgTransformer.toCompleteMessage(x)
                t.inMyTimeline = t.channel.isFollowing

                // Runs on the calling coroutine's context, so the DAO write happens before
                // Resource.success is returned.
                messagesDao.insertArray(arrayOf(t))
                Resource.success(x)
            } else {
                // A non-successful HTTP response is wrapped in ApiResponse, which supplies the
                // error for the Resource.
                Resource.error<Message>(ApiResponse<Message>(null, response).error!!, null)
            }


        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an error
            // Resource.
            throw e
        } catch (e: Throwable) {
            e.message
            // Every other thrown failure, including network errors, is reported as an error
            // Resource; only cancellation leaves this function.
            Resource.error<Message>(ApiResponse<Message>(e).error!!, null)
        }
    }

    /**
     * Clears the user's interest on the server and then updates the local row on diskIO.
     */
    fun unmarkInteresting(msg:Message): LiveData<Resource<Void>>{
        return object :NetworkBoundResource2<Void>(){
            override fun createCall(): Call<Void> {
                return messagesApi.unmarkInteresting(msg.id)
            }

            override fun saveCallResult(item: Void?) {
                super.saveCallResult(item)

                appExecutors.diskIO().execute {
                    // Removing interest, like marking it, marks the local row as read.
                    messagesDao.markRead(msg.id)
                }
            }
        }.asLiveData()
    }

    /**
     * Marks the message as interesting on the server, then marks the local row as read.
     */
    fun markInteresting(msg:Message): LiveData<Resource<Void>>{
        return object :NetworkBoundResource2<Void>(){
            override fun createCall(): Call<Void> {
                return messagesApi.markInteresting(msg.id)
            }

            override fun saveCallResult(item: Void?) {
                super.saveCallResult(item)

                appExecutors.diskIO().execute {
                    messagesDao.markRead(msg.id)
                }
            }
        }.asLiveData()
    }

    /**
     * Follows the message on the server. The local row is then refreshed from a new fetch rather
     * than from the returned item.
     */
    fun follow(msg: Message): LiveData<Resource<Message>>{
        return object :NetworkBoundResource2<Message>(){
            override fun createCall(): Call<Message> {
                return messagesApi.followMessage(msg.id)
            }

            override fun saveCallResult(item: Message?) {
                super.saveCallResult(item)

                // refreshMessage is asynchronous, so this returns before the local row has
                // changed.
                refreshMessage(msg.id)
            }
        }.asLiveData()
    }

    /**
     * Mirrors follow: unfollows on the server, then re-fetches the message to update the local
     * row.
     */
    fun unfollow(msg:Message): LiveData<Resource<Message>>{
        return object :NetworkBoundResource2<Message>(){
            override fun createCall(): Call<Message> {
                return messagesApi.unFollowMessage(msg.id)
            }

            override fun saveCallResult(item: Message?) {
                super.saveCallResult(item)
                refreshMessage(msg.id)
            }
        }.asLiveData()
    }

    /**
     * Pins the message in the given channel of the message's group. The Channel returned by the
     * server supplies the pinned message that is stored.
     */
    fun pinMessage(msg: Message,channelId: String): LiveData<Resource<Channel>>{
        return object :NetworkBoundResource2<Channel>(){
            override fun createCall(): Call<Channel> {
                return timelineApi.pinMessage(msg.inGroupId,channelId, PinMessageRequest(msg.id))
            }

            override fun saveCallResult(item: Channel?) {
                appExecutors.diskIO().execute {
                    // Writes only the pinned message field of the channel, keyed by the community
                    // id and channel id from the response.
                    channelDao.setPinnedMessage(item!!.communityId,item.id,item.pinnedMessage)
                }
            }

        }.asLiveData()
    }

    /**
     * Unpins through the same path as pinMessage. The stored pinned message is whatever value the
     * returned Channel carries.
     */
    fun unpinMessage(msg: Message,channelId: String): LiveData<Resource<Channel>>{
        return object :NetworkBoundResource2<Channel>(){
            override fun createCall(): Call<Channel> {
                return timelineApi.unPinMessage(msg.inGroupId,channelId)
            }

            override fun saveCallResult(item: Channel?) {
                appExecutors.diskIO().execute {
                    channelDao.setPinnedMessage(item!!.communityId,item.id,item.pinnedMessage)
                }
            }


        }.asLiveData()
    }

    /**
     * Deletes the message on the server, then removes its local row on diskIO when saveCallResult
     * runs.
     */
    fun delete(msgId:String): LiveData<Resource<Void>>{
        return object :NetworkBoundResource2<Void>(){
            override fun createCall(): Call<Void> {
                return messagesApi.deleteMessage(msgId)
            }

            override fun saveCallResult(item: Void?) {
                super.saveCallResult(item)
                appExecutors.diskIO().execute {
                    messagesDao.deleteMessage(msgId)
                }
            }

        }.asLiveData()
    }

    fun vote(msg:Message,answerId:Int): LiveData<Resource<Void>>{
        // The request is built once, outside the resource, so every call created by this resource
        // sends the same choice.
        val request = VoteRequest()
        request.choice = answerId

        return object :NetworkBoundResource2<Void>(){
            override fun createCall(): Call<Void> {
                return messagesApi.vote(msg.id,request)
            }

            override fun saveCallResult(item: Void?) {
                super.saveCallResult(item)

                // The vote response carries no body, so updated poll data comes from fetching the
                // message again.
                refreshMessage(msg.id)

            }
        }.asLiveData()
    }

    /**
     * Fetches the message and updates its stored row in the background. Callers get no result, and
     * failures leave the store unchanged.
     */
    fun refreshMessage(id: String) {
        messagesApi.getMessage(id, MESSAGE_INCLUDES).enqueue(object : Callback<Message> {
            override fun onResponse(call: Call<Message>, response: Response<Message>) {
                if (response.isSuccessful) {
                    appExecutors.diskIO().execute {
                        val t = msgTransformer.toCompleteMessage(response.body()!!)
                        t.inMyTimeline = t.channel.isFollowing
                        // ISSUEV2 messages are skipped here, as they are in loadMessage.
                        if (t.msgType != MsgTypeEnum.ISSUEV2)
                            messagesDao.update(t)
                    }
                }
            }

            override fun onFailure(call: Call<Message>, t: Throwable) {

            }

        })
    }

    /**
     * Network only: lists the users interested in the message without storing them.
     */
    fun getInterestedUsers(msg: Message): LiveData<Resource<List<Interest>>> {
        return object : NetworkBoundResource2<List<Interest>>(){
            override fun createCall(): Call<List<Interest>> {
                return messagesApi.getInterested(msg.id,null)
            }
        }.asLiveData()
    }

    companion object{
        /**
         * Passed to getTimeline with every timeline request made here.
         */
        private const val DEFAULT_LIMIT = 10
        /**
         * Sent with every message and timeline request in this class, so each response includes
         * the same embedded data.
         */
        private const val MESSAGE_INCLUDES =
            "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions"
    }



}
