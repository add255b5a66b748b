/*
 * Handles replies to messages: creating them through one of two APIs, paging them from the local
 * reply table, loading who marked a reply interesting, pinning or unpinning a reply, and deleting
 * it. Each network call is wrapped in NetworkBoundResource2 and returned as LiveData of Resource;
 * only the paged list is a Flow. Every local write after a call is posted to the disk executor, so
 * it lands after saveCallResult returns. These replies share the reply table with internal replies
 * and are told apart by the false flag.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.dao.CompleteMessageDao
import app.dao.ReplyDao
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.QuadeRoApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.db.IxretecDatabase
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Call

/**
 * Repository for [Reply]s in [CompleteMessage]s
 */
class MessageReplyRepository(
    private val appExecutors: AppExecutors,
    private val messagesApi: MessagesApi,
    private val issuesApi: QuadeRoApi,
    private val repliesDao: ReplyDao,
    private val messagesDao: CompleteMessageDao,
    private val replyApi: ReplyApi,
    private val db: IxretecDatabase,
) {

    /**
     * The false flag selects these replies, as against the true flag used by the internal reply
     * paging.
     */
    private fun repliesSource(msgId: String) = repliesDao.pageAllReplies(msgId, false)

    /**
     * Create a reply
     * The reply is saved through the issues API if the message id
     * starts with "37", else through the messages API.
     */
    fun createReply(msgId: String, reply: CreateReply): LiveData<Resource<Reply>> {
        return object : NetworkBoundResource2<Reply>() {
            override fun createCall(): Call<Reply> = saveReplyByApi(msgId, reply)

            /**
             * The returned reply is stored with the message as owner and then passed to
             * updateReplies for the same message, both on the disk thread; a null response stores
             * nothing.
             */
            override fun saveCallResult(response: Reply?) {
                super.saveCallResult(response)
                response?.let {
                    appExecutors.diskIO().execute {
                        response.ownerId = msgId
                        repliesDao.insertVarargs(response)
                        messagesDao.updateReplies(msgId, listOf(response))
                    }
                }
            }
        }.asLiveData()
    }

    /**
     * For example, id "37ab" goes to the issues API, while "a37" does not start with "37" and goes
     * to the messages API.
     */
    private fun saveReplyByApi(msgId: String, reply: CreateReply): Call<Reply> {

        // The route depends only on whether the id starts with "37", the issue prefix. Both
        // routes ask for the same includes.
        return if (msgId.startsWith("37")) {
            issuesApi.saveReply(msgId, reply, includeOpt)
        } else {
            messagesApi.saveReply(msgId, reply, includeOpt)
        }
    }

    /**
     * [Reply]s are paged
     */
    @OptIn(ExperimentalPagingApi::class)
    fun pagedReplies(msgId: String): Flow<PagingData<Reply>> = Pager(
        config = PagingConfig(pageSize = 10, prefetchDistance = 0, enablePlaceholders = true, initialLoadSize = 10),
        remoteMediator = MessageRepliesResource(msgId, messagesApi, db),
        pagingSourceFactory = { repliesSource(msgId) }
    ).flow


    /**
     * Only fetches; nothing from the interest list is written locally.
     */
    fun loadInterests(reply: Reply): LiveData<Resource<List<Interest>>> =
        object : NetworkBoundResource2<List<Interest>>() {
            override fun createCall(): Call<List<Interest>> {
                return replyApi.getReplyInterested(reply.id, null)
            }
        }.asLiveData()


    /**
     * Mark a [Reply] as interesting
     */
    fun markInteresting(reply: Reply): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void>() {
            override fun createCall(): Call<Void> = replyApi.markInteresting(reply.id)

            /**
             * Unlike createReply, the response is not checked: the local pin, keyed by reply id,
             * is posted to the disk executor whenever saveCallResult is reached.
             */
            override fun saveCallResult(response: Void?) {
                super.saveCallResult(response)
                appExecutors.diskIO().execute {
                    repliesDao.pinReply(reply.id)
                }
            }
        }.asLiveData()
    }

    /**
     * Unmark a [Reply] as interesting
     */
    fun unmarkInteresting(reply: Reply): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void>() {
            override fun createCall(): Call<Void> = replyApi.unMarkInteresting(reply.id)

            /**
             * Mirrors markInteresting, with the local unpin keyed by reply id following the API
             * call.
             */
            override fun saveCallResult(response: Void?) {
                super.saveCallResult(response)
                appExecutors.diskIO().execute {
                    repliesDao.unpinReply(reply.id)
                }
            }
        }.asLiveData()
    }

    /**
     * Delete a [Reply] from a [CompleteMessage]
     */
    fun deleteReply(msgId: String, replyId: String): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void>() {
            override fun createCall(): Call<Void> {
                return messagesApi.deleteReply(msgId, replyId)
            }

            /**
             * The local reply row is removed first and markSent is then called for the owning
             * message, in that order on the disk thread.
             */
            override fun saveCallResult(response: Void?) {
                super.saveCallResult(response)
                appExecutors.diskIO().execute {
                    repliesDao.deleteReply(replyId)
                    messagesDao.markSent(msgId)
                }
            }
        }.asLiveData()
    }

    companion object {
        private const val includeOpt = "permissions"
    }

}
