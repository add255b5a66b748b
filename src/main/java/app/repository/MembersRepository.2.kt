package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import app.dao.QuickListDao
import app.dao.SearchResultsDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import retrofit2.Call
import java.io.InvalidObjectException

@OptIn(ExperimentalPagingApi::class)
class MembersRepository(
    private val appExecutors: AppExecutors,
    private val communityApi: CommunityApi,
    private val quicklistDao: QuickListDao,
    private val db: IxretecDatabase,
    private val searchDao: SearchResultsDao
) {
    companion object

    /**
     * Shared page size for every pager in this repository.
     */
    private val pageSize = 20

    data class MemberListQuery(
        val communityId: String,
        val type: SearchResponseType,
        val query: Map<String, String>? = null,
        val loggedIn: Boolean = true,
        private val initialItems: List<SearchResultHolder<*>>? = null,
        val include: String = "accounts.object.companies"
    )

    private fun fetchAccounts(communityId: String) = searchDao.pageAccountSearch(communityId)

    private fun fetchEntities(communityId: String, type: SearchResponseType) =
        searchDao.pageCompanySearchByType(
            communityId,
            EntityType.fromValue(type.value) ?: EntityType.COMPANY
        )

    private fun fetchCompanies(communityId: String) = searchDao.pageCompanySearch(communityId)

    private fun alarmRecipientSource(query: MemberListQuery) =
        MembersPagingSource(communityApi, query)

    private fun memberSource(query: MemberListQuery) = MembersPagingSource(communityApi, query)

    fun getAccountMembers(communityId: String): Flow<PagingData<ProfileListItem>> = Pager(
        PagingConfig(pageSize, enablePlaceholders = false),
        remoteMediator = AccountMembersRemoteMediator(
            MemberListQuery(communityId, SearchResponseType.ACCOUNTS),
            communityApi,
            db,
        )
    ) {
        /**
         * Pages are read from the local search results; the mediator is handed the API and
         * database for remote loads.
         */
        fetchAccounts(communityId)
    }.flow.map { it.map { ProfileListItem.fromAccountSearchResult(it) } }

    fun getCompanyMembers(
        communityId: String,
        entityType: SearchResponseType
    ) = Pager(
        PagingConfig(
            pageSize,
            initialLoadSize = pageSize * 3,
            enablePlaceholders = false
        ),
        remoteMediator = CompanyMembersRemoteMediator(
            MemberListQuery(
                communityId,
                entityType
            ),
            communityApi,
            db,
        )
    ) {
        fetchEntities(communityId, entityType)
    }.flow.mapLatest { it.map { ProfileListItem.fromCompanySearchResult(it) } }

    fun getCompanies(communityId: String): Flow<PagingData<CompanySearchResult>> = Pager(
        PagingConfig(
            pageSize,
            initialLoadSize = pageSize * 3,
            enablePlaceholders = false
        ),
        remoteMediator = CompanyMembersRemoteMediator(
            MemberListQuery(
                communityId,
                SearchResponseType.COMPANIES,
                include = "companies.object.app_users"
            ),
            communityApi,
            db,
        )
    ) {
        fetchCompanies(communityId)
    }.flow

    fun getQuickLists(communityId: String) =
        quicklistDao.getQuickLists(communityId)

    fun getGroupQuickList(
        communityId: String,
        groupId: String, force: Boolean
    ): LiveData<Resource<QuickList?>> =
        object : NetworkBoundResource<QuickList, QuickList>(appExecutors) {
            override fun saveCallResult(item: QuickList) {
                quicklistDao.saveQuickList(item)
            }

            override fun shouldFetch(data: QuickList?): Boolean {
                // Refetch when nothing is cached or the caller forces it; otherwise the cached
                // group is served as is.
                return data == null || force
            }

            override fun loadFromDb(): LiveData<QuickList?> = quicklistDao.getQuickList(groupId)

            override fun createCall(): Call<QuickList> =
                communityApi.getGroup(communityId, groupId, "image, company.address")
        }.asLiveData()

    fun getGroupQuickLists(
        groupId: String,
        channelId: String
    ) = object : NetworkBoundResource2<List<QuickList>>() {
        override fun createCall(): Call<List<QuickList>> {
            return communityApi.getGroups(groupId, null, channelId)
        }
    }.asLiveData()

    fun searchAlarmRecipients(
        query: MemberListQuery
    ): Flow<PagingData<AlarmRecipientCompany>> = Pager(
        PagingConfig(pageSize, enablePlaceholders = false),
        pagingSourceFactory = { alarmRecipientSource(query) }
    ).flow.map {
        // Only Company results survive, so the cast below cannot fail; any other result type is
        // dropped, not reported.
        it.filter { holder -> holder.obj is Company }
            .map { holder -> AlarmRecipientCompany(holder.obj as Company) }
    }

    fun searchMembers(
        query: MemberListQuery,
        enablePlaceholders: Boolean = false
    ): Flow<PagingData<ProfileListItem>> = Pager(
        PagingConfig(pageSize, enablePlaceholders = enablePlaceholders),
        pagingSourceFactory = { memberSource(query) }
    ).flow.map {
        // Any result that is neither Company nor Account throws InvalidObjectException inside the
        // paging transform, which fails collection of this flow.
        it.map { holder ->
            when (val obj = holder.obj) {
                is Company -> ProfileListItem.fromCompany(obj)
                is Account -> ProfileListItem.fromAccount(obj, null)
                else -> throw InvalidObjectException("Given search result object is invalid")
            }
        }
    }

    suspend fun updateFavoriteGroups(communityId: String) {
        try {
            val quickLists = communityApi.getFavoriteGroups(communityId, "image,company.address")
            // Replacement runs only after the fetch succeeds, so on any failure the stored quick
            // lists stay unchanged.
            quicklistDao.replaceQuickLists(quickLists)
        } catch (ex: Throwable) {
            // Errors while refreshing are ignored.
        }
    }
}
