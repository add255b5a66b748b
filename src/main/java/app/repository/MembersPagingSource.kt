/*
 * Loads pages of member search results from the community API for the Paging library. Each load
 * picks the logged-in or logged-out search endpoint by the query, merges the companies, households
 * and accounts of one response into a single list ordered by descending score, and takes the next
 * page number from the "next" link in the response's Link header. Any exception during a load is
 * returned as a load error instead of being thrown.
 */
package app.repository

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.utils.PageLinks

class MembersPagingSource(private val communityApi: CommunityApi, private val query: MembersRepository.MemberSearchQuery) : PagingSource<Int, SearchResultHolder<*>>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultHolder<*>> {
        return try {
            val filters = query.filters ?: emptyMap()
            // The first load has no key, so it asks for page 1.
            val key = params.key ?: 1
            val response = if (query.isLoggedIn) communityApi.searchMembers(query.text, filters, key, params.loadSize, query.include, query.communityId)
            else communityApi.searchMembersLoggedOut(query.text, filters, key, params.loadSize, query.include, query.communityId)
            // A non-successful response still yields a page (empty), and its Link header is still
            // read for a next key.
            val list: List<SearchResultHolder<*>> = if (response.isSuccessful) {
                val result = response.body()
                val temp = ArrayList<SearchResultHolder<*>>().apply {
                    addAll(result!!.companies)
                    addAll(result.households)
                    addAll(result.accounts)
                    if (size > 1) {
                        // Sorting is per page only, so a high-scoring item on a later page is
                        // never moved ahead of earlier pages.
                        sortWith(ScoreComparator())
                    }
                }
                temp
            } else emptyList()
            val links = PageLinks(response.headers()["Link"])
            val nextUrl = links.next?.let { Uri.parse(it) }
            // For example, a next link ending in "?page=3" gives key 3; no next link gives null,
            // which ends paging; a non-numeric page value throws and is caught as a load error.
            val nextKey = nextUrl?.getQueryParameter("page")?.toInt()
            // The previous key is always null, so only forward appends are possible.
            LoadResult.Page(list, null, nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // Orders results by descending score
    class ScoreComparator : Comparator<SearchResultHolder<*>> {
        override fun compare(o1: SearchResultHolder<*>, o2: SearchResultHolder<*>): Int {
            // Arguments are swapped to reverse the natural order, so scores 0.9 and 0.5 come out
            // as 0.9 first.
            return compareValues(o2.score, o1.score)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SearchResultHolder<*>>): Int? {
        // Pages have no previous key, so a refresh always starts again from the first page.
        return null
    }
}
