/*
 * Drives Paging 3 remote loads by page number and delegates fetching, parsing, clearing and
 * inserting to subclasses. It keeps one next-page key per list in the remote keys table. load
 * picks the page from the load type and the stored key, then calls fetchPage. It reads the next
 * page from the Link header, then replaces the key and inserts the items in one Room transaction.
 */
package app.repository.paging

import android.net.Uri
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.dao.RemoteKeys
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.db.IxretecDatabase
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

/**
 * maxCount, when set, ends pagination as soon as a single response returns more items than it.
 */
@OptIn(ExperimentalPagingApi::class)
abstract class PageBasedRemoteMediator<Type : Any, ApiType>(
    protected val database: IxretecDatabase,
    private val listKey: String,
    private val maxCount: Int? = null
) : RemoteMediator<Int, Type>() {
    override suspend fun initialize(): InitializeAction {
        // Require that remote REFRESH is launched on initial load and succeeds before launching
        // remote PREPEND / APPEND.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Type>): MediatorResult {
        val dao = database.remoteKeysDao()

        val remoteKey = dao.getRemoteKeys(listKey)

        val page = when (loadType) {
            LoadType.REFRESH -> 1
            LoadType.PREPEND ->
                return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                val nextPage = remoteKey?.nextKey
                if (nextPage == null) {
                    // A null next key is the end of the list only if a key row exists; with no row
                    // at all, pagination is left open.
                    return MediatorResult.Success(endOfPaginationReached = remoteKey != null)
                }
                nextPage
            }
        }

        try {
            val limit = if (loadType == LoadType.REFRESH) {
                state.config.initialLoadSize
            } else {
                state.config.pageSize
            }
            val response = fetchPage(page, limit)

            val next = PageLinks(response.headers().get("Link")).next
            val nextPage = next?.let { Uri.parse(it).getQueryParameter("page") }?.toInt()
            val items = response.body()?.let { extractItems(it) } ?: emptyList()

            // For example, 25 items with maxCount 20 end the list even when a next link is
            // present. With initialLoadSize 60 and pageSize 20, a refresh of page 1 stores next
            // key 4, and a later append of page 4 stores 5.
            val isEndOfList = nextPage == null || (maxCount != null && items.size > maxCount)
            // The next key skips every page that this load's limit already covered
            val nextPageAdjusted = if (isEndOfList) null else page + limit / state.config.pageSize

            // Wrap in a transaction to ensure atomicity
            database.withTransaction {
                // Clearing the old key and cached entries in the same transaction as the insert
                // keeps readers from seeing old rows mixed with the new first page.
                if (loadType == LoadType.REFRESH) {
                    database.remoteKeysDao().deleteRemoteKeys(listKey)
                    clearEntries()
                }

                // Update RemoteKeys for this query
                database.remoteKeysDao().insertRemoteKey(
                    RemoteKeys(
                        listType = listKey,
                        nextKey = nextPageAdjusted
                    )
                )

                // Insert new items into database
                insertItems(items)
            }

            return MediatorResult.Success(endOfPaginationReached = isEndOfList)

        } catch (ex: IOException) {
            // Only network and HTTP errors become MediatorResult.Error; any other exception
            // propagates out of load.
            return MediatorResult.Error(ex)
        } catch (ex: HttpException) {
            return MediatorResult.Error(ex)
        }
    }

    /**
     * Runs inside the transaction, only on refresh, before the new items are inserted.
     */
    protected abstract suspend fun clearEntries()


    /**
     * Receives the 1-based page and the item count chosen from the paging config.
     */
    protected abstract suspend fun fetchPage(page: Int, limit: Int): Response<ApiType>

    protected abstract suspend fun insertItems(items: List<Type>)

    /**
     * Only called on a non-null body; a null body yields no items.
     */
    protected abstract fun extractItems(items: ApiType): List<Type>
}
