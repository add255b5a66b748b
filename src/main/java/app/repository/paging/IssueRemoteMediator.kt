/*
 * Fetches issue pages for one community and filter set from the remote API and stores them in the
 * local Room database, where a database-backed paging source can read them. Paging only moves
 * forward: each append asks for the issues after the last loaded item's issue number.
 */
package app.repository.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.repository.IssueQuery
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.services.QuadeRoApi
import com.ixretec.ixretec.db.IxretecDatabase
import java.io.IOException
import retrofit2.HttpException

@ExperimentalPagingApi
class IssueRemoteMediator(
    private val issueQuery: IssueQuery,
    private val quadeRoApi: QuadeRoApi,
    private val db: IxretecDatabase
) : RemoteMediator<Int, IssueV2>() {

    /**
     * Starts with a network refresh as soon as paging begins, instead of first showing whatever
     * rows are already cached.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, IssueV2>): MediatorResult {
        return try {
            val loadKey = when (loadType) {
                LoadType.REFRESH -> null
                // Nothing is loaded before the first page, so a prepend ends at once.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)

                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull()
                    if (lastItem != null) {
                        // The cursor is the last item's issue number parsed as an Int, so a
                        // missing or non-numeric number gives a null key.
                        lastItem.issueNumber?.toIntOrNull()
                    } else {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }
                }
            }

            // The first load can ask for more rows than later pages, depending on the paging
            // config.
            val pageSize = if (loadType == LoadType.REFRESH) {
                state.config.initialLoadSize
            } else {
                state.config.pageSize
            }

            val response = quadeRoApi.getIssues(
                issueQuery.communityId, "permissions",
                loadKey,
                pageSize,
                issueQuery.filters.toQueryMap()
            )

            if (response.isSuccessful) {
                val issueList = response.body() ?: listOf()

                // Running the write in one transaction keeps each stored page consistent for
                // readers. Refresh and append use separate DAO methods, and both get the myIssues
                // filter flag.
                db.withTransaction {
                    if (loadType == LoadType.REFRESH) {
                        db.issueDao().refreshIssues(issueList, issueQuery.filters.myIssues)
                    } else {
                        db.issueDao().appendIssues(issueList, issueQuery.filters.myIssues)
                    }
                }

                // A short page ends paging: with a page size of 20, a reply of 12 issues means no
                // more remain.
                MediatorResult.Success(endOfPaginationReached = issueList.isEmpty() || issueList.size < pageSize)
            } else {
                MediatorResult.Error(HttpException(response))
            }
        } catch (exception: IOException) {
            MediatorResult.Error(exception)
        } catch (exception: HttpException) {
            MediatorResult.Error(exception)
        }
    }
}
