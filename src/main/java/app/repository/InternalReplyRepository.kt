/*
 * Serves an issue's internal replies as a paged Flow and posts new ones. Paging pairs an
 * InternalReplyPager, which fills the reply table from the API, with the DAO's source over the
 * same issue id and true flag. Posting goes through NetworkBoundResource2, and a successful reply
 * is written into that same table on the disk executor, where the paged list can read it.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.dao.ReplyDao
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.InternalReplyApi
import com.ixretec.ixretec.db.IxretecDatabase
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Call

class InternalReplyRepository(
    private val internalReplyApi: InternalReplyApi,
    private val database: IxretecDatabase,
    private val appExecutors: AppExecutors,
    private val repliesDao: ReplyDao
) {

    private fun repliesSource(issueId: String): PagingSource<Int, Reply> {
        return database.replyDao()
            .pageAllReplies(issueId, true)
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getInternalRepliesPager(issueId: String): Flow<PagingData<Reply>> {
        // The initial load equals the page size of 10, and a prefetch distance of 0 asks for the
        // next page only at the list's edge.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 0,
                enablePlaceholders = true,
                initialLoadSize = 10
            ),
            remoteMediator = InternalReplyPager(issueId, internalReplyApi, database),
            pagingSourceFactory = { repliesSource(issueId) }
        ).flow
    }

    fun createInternalReply(
        issueId: String,
        reply: CreateReply
    ): LiveData<Resource<Reply>> {
        return object : NetworkBoundResource2<Reply>() {
            override fun createCall(): Call<Reply> {
                return internalReplyApi.saveReply(issueId, reply, "permissions")
            }

            /**
             * The write is posted to the disk executor, so it runs after this method returns.
             * ownerId is set before the insert so the row is tied to the issue, and hideReply runs
             * only after that insert. A null response stores nothing.
             */
            override fun saveCallResult(response: Reply?) {
                super.saveCallResult(response)
                response?.let {
                    appExecutors.diskIO().execute {
                        response.run {
                            response.ownerId = issueId
                            repliesDao.insertVarargs(this)
                            repliesDao.hideReply(issueId)
                        }
                    }
                }
            }
        }.asLiveData()
    }

}
