/*
 * Paging RemoteMediator that fills the local ban table for one service from StorebanApi. Pages are
 * bounded by creation time in whole seconds: a refresh sends no bounds and asks for the initial
 * load size, a prepend sends the first loaded item's time as from, and an append sends the last
 * loaded item's time as to. Each page is written inside a Room transaction. A refresh replaces the
 * stored bans, and other loads add to them. I/O and HTTP exceptions become MediatorResult.Error.
 */
package app.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.api.services.StorebanApi
import com.ixretec.ixretec.db.IxretecDatabase
import retrofit2.HttpException
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class StorebanRemoteMediator(
    private val banQuery: BanQuery,
    private val storebanApi: StorebanApi,
    private val db: IxretecDatabase
) : RemoteMediator<Int, Storeban>() {

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, Storeban>
    ): MediatorResult {
        return try {

            // Only an append carries an upper bound, the last loaded item's createdAt in seconds;
            // for example 1,500,999 ms becomes 1500. With no items loaded, paging is reported as
            // finished.
            val to = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> null
                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull() ?: return MediatorResult.Success(
                        endOfPaginationReached = true
                    )
                    lastItem.createdAt.time / 1000
                }
            }

            // Only a prepend carries a lower bound, taken the same way from the first loaded item.
            val from = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> {
                    val firstItem = state.firstItemOrNull() ?: return MediatorResult.Success(
                        endOfPaginationReached = true
                    )
                    firstItem.createdAt.time / 1000
                }
                LoadType.APPEND -> null
            }

            val limit = when (loadType) {
                LoadType.REFRESH -> state.config.initialLoadSize
                LoadType.PREPEND -> state.config.pageSize
                LoadType.APPEND -> state.config.pageSize
            }

            val response = storebanApi.getBans(banQuery.serviceId, from, to, limit)
            // A non-successful response is reported as a generic error instead of throwing, so the
            // pager can retry.
            if (!response.isSuccessful) {
                return MediatorResult.Error(Throwable("API error"))
            }
            val bans = response.body()!!

            // The delete and the inserts share one transaction, so readers never see the table
            // emptied partway through a refresh.
            db.withTransaction {
                // On refresh, the stored bans are replaced by the new data.
                if (loadType == LoadType.REFRESH) {
                    db.storebanDao().deleteAndInsertAll(bans)
                } else {
                    // Insert new items into the database.
                    db.storebanDao().insertAll(bans)
                }
            }

            // For example, with a page size of 20 and 12 bans returned, the end is reached; a full
            // page of 20 lets paging continue.
            MediatorResult.Success(
                // A short or empty page means there is nothing more to load.
                endOfPaginationReached = bans.isEmpty() || bans.size < limit
            )
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)

        }
    }
}
