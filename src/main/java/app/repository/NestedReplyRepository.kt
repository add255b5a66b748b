/*
 * Wraps reply API calls in NetworkBoundResource2 objects and exposes each one as LiveData. Every
 * wrapper overrides createCall to build the request and saveCallResult to mirror the result in
 * ReplyDao. Those DAO writes are queued on the disk executor, so they happen off the calling
 * thread. Nested replies are paged from the DAO by a Pager whose remote mediator,
 * ReplyRepliesResource, fills the database. observeNestedReply reads one stored reply as a Flow.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.dao.ReplyDao
import app.di.AppExecutors
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Call

class NestedReplyRepository(
        private val appExecutors: AppExecutors,
        private val nestedReplyApi: ReplyApi,
        private val repliesDao: ReplyDao,
        private val db: IxretecDatabase
) {

    /**
     * After the call result is handled, the reply is pinned locally by its id. Only the id is used
     * from the reply.
     */
    fun markReplyInteresting(reply: Reply): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void>() {
            override fun saveCallResult(response: Void?) {
                super.saveCallResult(response)
                appExecutors.diskIO().execute { repliesDao.pinReply(reply.id) }
            }

            override fun createCall(): Call<Void> {
                return nestedReplyApi.markInteresting(reply.id)
            }
        }.asLiveData

    }

    /**
     * Mirrors markReplyInteresting: the same id is unpinned locally once the call result is
     * handled.
     */
    fun unmarkReplyInteresting(reply: Reply): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void>() {
            override fun saveCallResult(response: Void?) {
                super.saveCallResult(response)
                appExecutors.diskIO().execute {
                    repliesDao.unpinReply(reply.id)
                }
            }

            override fun createCall(): Call<Void> {
                return nestedReplyApi.unMarkInteresting(reply.id)
            }
        }.asLiveData

    }

    @OptIn(ExperimentalPagingApi::class)
    fun fetchNestedReplies(reply: Reply): Flow<PagingData<Reply>> {
        // A prefetchDistance of 0 is accepted only because placeholders are enabled; Paging
        // rejects it otherwise. With 0, the next page loads only when the UI reaches an unloaded
        // item. Pages and the first load are both 10 items.
        return Pager(
                config = PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 0,
                        enablePlaceholders = true,
                        initialLoadSize = 10
                ),
                pagingSourceFactory = { reply.toReplyEntity() },
                remoteMediator = ReplyRepliesResource(
                        reply,
                        nestedReplyApi,
                        db
                )
        ).flow

    }

    /**
     * A null isInternal is queried as false.
     */
    private fun Reply.toReplyEntity() = repliesDao.pageReplies(id = this.id, isInternal = this.isInternal ?: false)

    /**
     * A null response writes nothing. Otherwise the new reply is stored under the parent, and then
     * hideReply is called on the parent id. Both steps run in one disk task.
     */
    fun createNestedReply(replyId: String, reply: CreateReply): LiveData<Resource<Reply>> {
        return object : NetworkBoundResource2<Reply>() {

            override fun saveCallResult(response: Reply?) {
                super.saveCallResult(response)
                response?.let { _reply ->
                    appExecutors.diskIO().execute {
                        // Set before the insert so the stored row carries the parent id that the
                        // response may lack.
                        _reply.ownerId = replyId
                        repliesDao.insertVarargs(_reply)
                        repliesDao.hideReply(replyId)
                    }
                }
            }

            override fun createCall(): Call<Reply> {
                // The label makes the call use the repository's private method rather than any
                // same-named member of the anonymous object.
                return this@NestedReplyRepository.saveNestedReply(replyId, reply)
            }
        }.asLiveData

    }

    private fun saveNestedReply(replyId: String, reply: CreateReply): Call<Reply> {
        // Every nested-reply request sends the fixed string "permissions" as its third argument.
        return nestedReplyApi.saveNestedReply(
            replyId,
            reply,
            "permissions"
        )
    }

    fun observeNestedReply(replyId: String): Flow<Reply?> {
        return repliesDao.getReply(replyId)
    }

    /**
     * ownerId is the parent that setReplyParent receives before the reply row is deleted.
     */
    fun deleteNestedReply(ownerId: String, replyId: String): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void>() {
            override fun createCall(): Call<Void> {
                return nestedReplyApi.deleteNestedReply(replyId)

            }

            override fun saveCallResult(response: Void?) {
                super.saveCallResult(response)
                appExecutors.diskIO().execute {
                    // These two DAO writes run in this order within one background task. The
                    // server delete and the local delete both target replyId.
                    repliesDao.setReplyParent(ownerId, replyId)
                    repliesDao.deleteReply(replyId)
                }
            }

        }.asLiveData
    }
}
