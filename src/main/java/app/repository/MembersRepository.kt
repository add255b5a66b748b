/*
 * Serves member data for companies, accounts, communities and quick lists. Single records (one
 * account, a company's accounts, one company, one group quick list) are built from
 * NetworkBoundResource subclasses: loadFromDb reads a DAO, shouldFetch decides whether to call the
 * API, and saveCallResult converts the response and writes it through the DAO. Paged lists are
 * built with Pager in two ways. Member and company listings pair a RemoteMediator, which writes
 * into the shared database, with a searchDao paging source. Searches page straight from the
 * network through MembersPagingSource. All pagers share the same page size.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import app.dao.MemberAccountDao
import app.dao.MemberCompanyDao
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
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.MemberCompanyEntity
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import java.io.InvalidObjectException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import retrofit2.Call

/**
 * Handles the members collection (CompanyMember and Accounts).
 */
@OptIn(ExperimentalPagingApi::class)
class MembersRepository(private val appExecutors: AppExecutors, private val membersDao: MemberCompanyDao,
                        private val companyApi: CompanyApi, private val accountApi: AccountApi,
                        private val accountDao: MemberAccountDao,
    private val communityApi: CommunityApi,
    private val quicklistDao: QuickListDao,
    private val db: IxretecDatabase,
    private val searchDao: SearchResultsDao
) {
    /**
     * shouldFetch is true when no row is stored for accountId or when reload is set. The
     * response's activeCompany becomes the row's company field, and null companies or communities
     * are stored as empty lists.
     */
    fun getMemberAccount(accountId: String, reload: Boolean): LiveData<Resource<MemberAccount>> {
        return object : NetworkBoundResource<MemberAccount, Account>(appExecutors) {
            override fun saveCallResult(item: Account) {
                val account = MemberAccount(item.id, item.activeCompany, item.name, item.email, item.contact, item.function,
                        item.functions, item.image, item.companies ?: ArrayList(), item.communities ?: ArrayList(),
                        item.roles, item.permissions)
                accountDao.insertAccount(account)
            }

            override fun shouldFetch(data: MemberAccount?): Boolean {
                return data == null || reload
            }

            override fun createCall(): Call<Account> {
                return accountApi.getAccount(accountId,"roles,permissions,communities")
            }

            override fun loadFromDb(): LiveData<MemberAccount> {
                return accountDao.getMemberAccount(accountId)
            }
        }.getAsLiveData()
    }

    /**
     * Unlike getMemberAccount, every saved row takes the requested companyId rather than the
     * account's activeCompany, so the rows belong to the company that was asked for.
     * replaceAccounts receives that id together with the converted list. shouldFetch is true for a
     * null or empty stored list as well as on reload, so a company without accounts is fetched
     * every time.
     */
    fun getMemberAccounts(companyId: String, reload: Boolean): LiveData<Resource<List<MemberAccount>>>{
        return object : NetworkBoundResource<List<MemberAccount>, List<Account>>(appExecutors) {
            override fun createCall(): Call<List<Account>> {
                return companyApi.getAccounts(companyId, "roles,permissions,communities")
            }

            override fun loadFromDb(): LiveData<List<MemberAccount>> {
                return accountDao.getMemberAccounts(companyId)
            }

            override fun saveCallResult(item: List<Account>) {
                val list = ArrayList<MemberAccount>(item.size)
                item.forEach {
                    val memberAccount = MemberAccount(it.id, companyId, it.name, it.email, it.contact, it.function,
                            it.functions, it.image, it.companies ?: ArrayList(), it.communities ?: ArrayList(),
                            it.roles, it.permissions)
                    list.add(memberAccount)
                }
                accountDao.replaceAccounts(companyId, list)
            }

            override fun shouldFetch(data: List<MemberAccount>?): Boolean {
                return data.isNullOrEmpty() || reload
            }
        }.getAsLiveData()
    }

    fun getMemberCompany(companyId: String, reload: Boolean): LiveData<Resource<MemberCompanyEntity>> {
        return object : NetworkBoundResource<MemberCompanyEntity, FullCompany>(appExecutors) {
            override fun createCall(): Call<FullCompany> {
                return companyApi.getCompany(companyId, "permissions,custom_fields")
            }

            override fun loadFromDb(): LiveData<MemberCompanyEntity> {
                return membersDao.getMember(companyId)
            }

            override fun saveCallResult(item: FullCompany) {
                // The stored value is read before the write to decide how the entry is replaced.
                val chainId = membersDao.getCompanyNameById(companyId)
                if (chainId != null) {
                    // the entry is already known, so the entity carries its chain id
                    val delete = MemberCompanyEntity(item).apply { this.chainId = chainId }
                    // The stored chainId is copied onto the new entity, and the row is deleted and
                    // then inserted, so the fresh API data keeps that value. When no value is
                    // stored, the entity is inserted as converted from the response.
                    membersDao.delete(delete)
                    membersDao.insert(delete)
                } else {
                    membersDao.insert(MemberCompanyEntity(item))
                }
            }

            override fun shouldFetch(data: MemberCompanyEntity?): Boolean {
                return data == null || reload
            }
        }.getAsLiveData()
    }

    /**
     * Writes straight to the DAO with no network call, using the same Account-to-MemberAccount
     * conversion as getMemberAccount, including empty lists for null companies or communities.
     */
    suspend fun saveAccount(account: Account) {
        val memberAccount = MemberAccount(account.id, account.activeCompany, account.name, account.email, account.contact, account.function,
                account.functions, account.image, account.companies ?: ArrayList(), account.communities ?: ArrayList(),
                account.roles, account.permissions)
        accountDao.upsertAccount(memberAccount)
    }

    companion object

    /**
     * Page size for every Pager here. The company pagers ask for three pages, 60 items, on the
     * first load.
     */
    private val pageSize = 20

    /**
     * One member search: text goes out as q and params as further query parameters. The
     * mediators read them as query and params, the paging source as text and filters.
     */
    data class MemberSearchQuery(
        val communityId: String,
        val type: SearchResponseType,
        val params: Map<String, String>? = null,
        val isLoggedIn: Boolean = true,
        private val initialItems: List<SearchResultHolder<*>>? = null,
        val include: String = "accounts.object.companies",
        val text: String? = null,
        val limitMax: Boolean = false,
    ) {
        /**
         * Both getters return the constructor values, so query always equals text and filters
         * always equals params.
         */
        val query: String? get() = text
        val filters: Map<String, String>? get() = params
    }

    /**
     * Paging source over the rows stored for this community, which AccountMembersRemoteMediator
     * fills.
     */
    private fun fetchAccounts(communityId: String) = searchDao.pageAccountSearch(communityId)

    /**
     * The search type is matched to an EntityType by its value string. A type with no matching
     * EntityType, where fromValue returns null, falls back to COMPANY.
     */
    private fun fetchEntities(communityId: String, type: SearchResponseType) =
        searchDao.pageCompanySearchByType(
            communityId,
            EntityType.fromValue(type.value) ?: EntityType.COMPANY
        )

    private fun fetchCompanies(communityId: String) = searchDao.pageCompanySearch(communityId)

    /**
     * Builds the same MembersPagingSource as memberSource. The two results differ only in the
     * filtering and mapping done in searchAlarmRecipients and searchMembers.
     */
    private fun alarmRecipientSource(query: MemberSearchQuery) =
        MembersPagingSource(communityApi, query)

    private fun memberSource(query: MemberSearchQuery) = MembersPagingSource(communityApi, query)

    /**
     * The mediator writes account search results for communityId into db, and the Pager reads
     * pages from fetchAccounts. Each page item is converted with
     * ProfileListItem.fromAccountSearchResult.
     */
    fun getAccountMembers(communityId: String): Flow<PagingData<ProfileListItem>> = Pager(
        PagingConfig(pageSize, enablePlaceholders = false),
        remoteMediator = AccountMembersRemoteMediator(
            MemberSearchQuery(communityId, SearchResponseType.ACCOUNTS),
            communityApi,
            db,
        )
    ) {
        fetchAccounts(communityId)
    }.flow.map { it.map { ProfileListItem.fromAccountSearchResult(it) } }

    /**
     * mapLatest cancels a conversion still running on an earlier PagingData when a newer one is
     * emitted. The stored rows are narrowed to the EntityType derived from entityType.
     */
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
            MemberSearchQuery(
                communityId,
                entityType
            ),
            communityApi,
            db,
        )
    ) {
        fetchEntities(communityId, entityType)
    }.flow.mapLatest { it.map { ProfileListItem.fromCompanySearchResult(it) } }

    /**
     * Uses the same mediator as getCompanyMembers but overrides include so that app users come
     * with each company. Items are returned as stored CompanySearchResult, without conversion.
     */
    fun getCompanies(communityId: String): Flow<PagingData<CompanySearchResult>> = Pager(
        PagingConfig(
            pageSize,
            initialLoadSize = pageSize * 3,
            enablePlaceholders = false
        ),
        remoteMediator = CompanyMembersRemoteMediator(
            MemberSearchQuery(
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

    /**
     * Reads only the local quick lists for the community. updateFavoriteGroups is what refreshes
     * them.
     */
    fun getQuickLists(communityId: String) =
        quicklistDao.getQuickLists(communityId)

    /**
     * The group is fetched when none is stored under groupId or when force is set. The API
     * response is saved as it is, because the stored and network types are both QuickList.
     */
    fun getGroupQuickList(
        communityId: String,
        groupId: String, force: Boolean
    ): LiveData<Resource<QuickList?>> =
        object : NetworkBoundResource<QuickList, QuickList>(appExecutors) {
            override fun saveCallResult(item: QuickList) {
                quicklistDao.saveQuickList(item)
            }

            override fun shouldFetch(data: QuickList?): Boolean {
                return data == null || force
            }

            override fun loadFromDb(): LiveData<QuickList?> = quicklistDao.getQuickList(groupId)

            override fun createCall(): Call<QuickList> =
                communityApi.getGroup(communityId, groupId, "image, company.address")
        }.asLiveData()

    /**
     * Only createCall is overridden, so this resource defines no DAO read or write of its own.
     */
    fun getGroupQuickLists(
        groupId: String,
        channelId: String
    ) = object : NetworkBoundResource2<List<QuickList>>() {
        override fun createCall(): Call<List<QuickList>> {
            return communityApi.getGroups(groupId, null, channelId)
        }
    }.asLiveData()

    /**
     * Holders whose object is not a Company, such as accounts, are removed from each page. Every
     * remaining holder is then wrapped in an AlarmRecipientCompany.
     */
    fun searchAlarmRecipients(
        query: MemberSearchQuery
    ): Flow<PagingData<AlarmRecipientCompany>> = Pager(
        PagingConfig(pageSize, enablePlaceholders = false),
        pagingSourceFactory = { alarmRecipientSource(query) }
    ).flow.map {
        it.filter { holder -> holder.obj is Company }
            .map { holder -> AlarmRecipientCompany(holder.obj as Company) }
    }

    /**
     * A new MembersPagingSource is built each time the Pager asks for one. Companies and accounts
     * become ProfileListItems, with null passed as fromAccount's second argument. Any other object
     * type throws InvalidObjectException while the page is being converted.
     */
    fun searchMembers(
        query: MemberSearchQuery,
        enablePlaceholders: Boolean = false
    ): Flow<PagingData<ProfileListItem>> = Pager(
        PagingConfig(pageSize, enablePlaceholders = enablePlaceholders),
        pagingSourceFactory = { memberSource(query) }
    ).flow.map {
        it.map { holder ->
            when (val obj = holder.obj) {
                is Company -> ProfileListItem.fromCompany(obj)
                is Account -> ProfileListItem.fromAccount(obj, null)
                else -> throw InvalidObjectException("Given search result object is invalid")
            }
        }
    }

    /**
     * replaceQuickLists runs only after the fetch returns, so a failed request leaves the stored
     * favourites unchanged.
     */
    suspend fun updateFavoriteGroups(communityId: String) {
        try {
            val quickLists = communityApi.getFavoriteGroups(communityId, "image,company.address")
            quicklistDao.replaceQuickLists(quickLists)
        } catch (ex: Throwable) {
            // Errors while refreshing are ignored.
        }
    }
}
