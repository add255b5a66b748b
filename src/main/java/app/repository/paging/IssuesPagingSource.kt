/*
 * Serves issue pages straight from the remote API with no local cache, paging forward by the issue
 * number of each page's last item.
 */
package app.repository.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.IssueQuery
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.services.QuadeRoApi

class IssuesPagingSource(
    private val quadeRoApi: QuadeRoApi,
    private val issueQuery: IssueQuery
) : PagingSource<Int, IssueV2>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IssueV2> {
        return try {
            val issues = quadeRoApi.getIssues(
                issueQuery.communityId, "permissions",
                params.key,
                params.loadSize,
                issueQuery.filters.toQueryMap()
            ).body()!!

            // prevKey is null because pages are only loaded forward. nextKey becomes null, which
            // ends paging, when the page is empty or its last issue number is not numeric.
            LoadResult.Page(
                data = issues,
                prevKey = null,
                nextKey = issues.lastOrNull()?.issueNumber?.toIntOrNull()
            )
        } catch (exception: Exception) {
            // Any exception becomes an error result, including the one thrown by !! on a null
            // body.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, IssueV2>): Int? {
        // A refresh resumes from the last loaded item's issue number, or from null if nothing is
        // loaded.
        return state.lastItemOrNull()?.issueNumber?.toIntOrNull()
    }
}
