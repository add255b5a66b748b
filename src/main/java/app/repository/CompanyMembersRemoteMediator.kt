package app.repository

import androidx.paging.ExperimentalPagingApi

import app.repository.paging.PageBasedRemoteMediator

import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResult
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.db.IxretecDatabase

import retrofit2.Response

@OptIn(ExperimentalPagingApi::class)
class CompanyMembersRemoteMediator(
    private val query: MembersRepository.MemberSearchQuery,
    private val searchApi: CommunityApi,
    db: IxretecDatabase
) : PageBasedRemoteMediator<CompanySearchResult, SearchResult>(db, "members_entities") {

    override suspend fun clearEntries() {
        db.searchDao()
            .deleteSearchResultsByType(EntityType.fromValue(query.type.value) ?: EntityType.COMPANY)
    }

    override suspend fun fetchPage(page: Int, perPage: Int): Response<SearchResult>? {
        return searchApi.searchMembers(
            query = query.query,
            params = query.params ?: mapOf(),
            page = page,
            perPage = perPage,
            include = query.type.toString(),
            communityId = query.communityId
        )
    }

    override suspend fun insertItems(items: List<CompanySearchResult>) {
        db.searchDao().insertCompanySearchResults(items)
    }

    override fun extractItems(items: SearchResult): List<CompanySearchResult> {
        // HOUSEHOLD queries read the households list; every other type reads companies.
        val t = if (query.type == SearchResponseType.HOUSEHOLD) items.households else items.companies
        // Order is the index within this page, so it restarts at 0 on every page (for example 0 to
        // 19 for each page of 20).
        return t.mapIndexed { i, holder ->
            CompanySearchResult(
                score = holder.score ?: 0f,
                indexInResponse = i,
                communityId = query.communityId,
                company = holder.obj
            )
        }
    }
}
