/*
 * Loads store bans page by page from StorebanApi for the Paging library, keyed by a Long read from
 * the server's Link header. The query's service id, text and ban types narrow each request, and
 * each page's next key comes from the query string of its prev link.
 */
package app.repository

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.api.services.StorebanApi
import com.ixretec.ixretec.api.utils.PageLinks

class StorebansPagingSource(
    private val storebanApi: StorebanApi,
    private val banQuery: BanQuery
) : PagingSource<Long, Storeban>() {
    /**
     * Any exception, including a missing body or a non-numeric to value, is returned as
     * LoadResult.Error rather than thrown.
     */
    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Storeban> = try {
        // A null filters or banTypes sends no status, and the first load passes a null key as
        // from.
        val response = storebanApi.getStorebans(
            communityId = banQuery.serviceId,
            from = params.key,
            perPage = params.loadSize,
            textQuery = banQuery.textQuery,
            status = banQuery.filters?.banTypes?.map { it.value },
        )
        val stores = response.body()!!
        val links = PageLinks(response.headers().get("Link"))
        // The next key is the "to" parameter of the prev link, used only when the page was full
        val toTime = links.prev?.let { prev ->
            val prevUri = Uri.parse(prev)
            return@let prevUri.getQueryParameter("to")
        }

        // No previous key is given, so paging only moves forward; with loadSize 20, a page of 12
        // bans ends the list even if a prev link is present.
        LoadResult.Page(
            stores,
            null,
            if (stores.size < params.loadSize || toTime == null)
                null
            else
                toTime.toLong()
        )
    } catch (t: Exception) {
        LoadResult.Error(t)
    }

    /**
     * Refreshes from the item nearest the anchor, turning its createdAt milliseconds into seconds,
     * so 5,250 ms becomes key 5.
     */
    override fun getRefreshKey(state: PagingState<Long, Storeban>): Long? {
        val anchorPosition = state.anchorPosition ?: return null
        val storeban = state.closestItemToPosition(anchorPosition) ?: return null
        val createdAt = storeban.createdAt ?: return null
        return createdAt.time / 1000
    }
}
