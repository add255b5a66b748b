package app.repository

import androidx.paging.ExperimentalPagingApi

import app.repository.paging.PageBasedRemoteMediator

import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.SearchResult
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.db.IxretecDatabase

import retrofit2.Response

@OptIn(ExperimentalPagingApi::class)
class AccountMembersRemoteMediator(
    private val query: MembersRepository.MemberSearchQuery,
    private val searchApi: CommunityApi,
    db: IxretecDatabase
) : PageBasedRemoteMediator<AccountSearchResult, SearchResult>(db, "members_accounts") {

    override suspend fun clearEntries() {
        // Clears all search results, not only account entries.
        db.searchDao().clearSearchResults()
    }

    override suspend fun fetchPage(page: Int, perPage: Int): Response<SearchResult>? {
        return searchApi.searchMembers(
            query = query.query,
            params = mapOf(),
            page = page,
            perPage = perPage,
            include = query.type.toString(),
            communityId = query.communityId
        )
    }

    override fun extractItems(items: SearchResult): List<AccountSearchResult> {
        return items.accounts.map { holder ->
            AccountSearchResult(
                score = holder.score ?: 0f,
                indexInResponse = 0,
                communityId = query.communityId,
                account = holder.obj
            )
        }
    }

    override suspend fun insertItems(items: List<AccountSearchResult>) {
        db.searchDao().insertAccountSearchResults(items)
    }
}
