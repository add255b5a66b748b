/*
 * Holds the issue filter choices for a filter screen as one immutable IssueFilters value in a
 * LiveData, and runs member searches for the assignee and reporter pickers. Each filter change
 * writes a whole new value, usually a copy with one field changed, so observers of filtersLiveData
 * get a fresh object on every edit. Both search methods read the community id from the service
 * stored by setService, so setService must run before any search. Chosen reporters are kept twice,
 * as ids and as display items, and addReportedBy and removeReportedBy keep both lists in step.
 */
package app.issuefilter.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.QuadeRoConfig
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.CommunityApi

class IssueFilterViewModel(
    accountRepository: AccountRepository,
    private val communityApi: CommunityApi
) : ViewModel() {
    // Orders search results by descending score
    class ScoreComparator : Comparator<SearchResultHolder<*>> {
        override fun compare(o1: SearchResultHolder<*>, o2: SearchResultHolder<*>): Int {
            // The arguments are swapped so that higher scores sort first; for example, compare
            // with scores 0.9 and 0.4 returns a negative number, so 0.9 is placed before 0.4.
            return compareValues(o2.score, o1.score)
        }

    }

    private val accountLiveData: LiveData<Account?> = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * The value starts as an empty IssueFilters and only non-null values are ever written, which
     * is what the !! reads below rely on.
     */
    private val _filtersLiveData = MutableLiveData(IssueFilters())
    val filtersLiveData: LiveData<IssueFilters>
        get() = _filtersLiveData
    /**
     * Set only through setService. Both searches dereference it with !!, so a search run before
     * setService throws.
     */
    private var service: Service? = null


    fun setFilters(filters: IssueFilters) {
        _filtersLiveData.value = filters
    }

    fun resetFilters() {
        _filtersLiveData.value = IssueFilters()
    }

    fun setAssigneeAccount(accountId: String, isChecked: Boolean) {
        // Works on a copy of the set so the current filters value is never changed in place;
        // observers only see the new copy.
        val assignees = _filtersLiveData.value!!.assigneeAccount.toMutableSet()

        if (isChecked) {
            // Adding an id that is already present, or removing one that is absent, leaves the set
            // as it was, but a new filters value is still posted.
            assignees.plusAssign(accountId)
        } else {
            assignees.minusAssign(accountId)
        }

        _filtersLiveData.value = _filtersLiveData.value!!.copy(assigneeAccount = assignees)
    }

    fun setStatusFilter(status: IssueStatus, isChecked: Boolean) {
        val oldStatus = (_filtersLiveData.value ?: IssueFilters()).status

        val newStatus = if (isChecked) oldStatus + status else oldStatus - status

        _filtersLiveData.value = _filtersLiveData.value!!.copy(status = newStatus)
    }

    fun setReportedByAccount(account: Account, isChecked: Boolean) {
        val accounts = _filtersLiveData.value!!.reportedByAccount.toMutableSet()

        if (isChecked) {
            accounts += account.id
        } else {
            accounts -= account.id
        }
        _filtersLiveData.value = _filtersLiveData.value!!.copy(reportedByAccount = accounts)
    }

    fun clearAccountFilter() {
        _filtersLiveData.value = _filtersLiveData.value!!.copy(category = null, categories = null)
    }

    fun setCategory(category: IssueCategory) {
        _filtersLiveData.value = _filtersLiveData.value!!.copy(
            category = category.id,
            categories = listOf(category)
        )
    }

    fun setSubject(key: String?) {
        _filtersLiveData.value = _filtersLiveData.value!!.copy(createdAt = key)
    }

    fun setKeyword(key: String?) {
        _filtersLiveData.value = _filtersLiveData.value!!.copy(lastActivity = key)
    }

    fun setNumberFilter(number: String?) {
        // Blank input such as "  " is stored as null, so the number filter is cleared instead of
        // holding an empty string.
        _filtersLiveData.value = _filtersLiveData.value!!.copy(number = number?.takeIf { !it.isBlank() })
    }

    fun setService(service: Service?) {
        // Only stores the service; nothing is fetched until a search runs.
        this.service = service
    }

    /**
     * Requires setService with an QuadeRoConfig that has an assignee group, else the !!
     * throws. Asks for page 1 with 60 results; a failed response gives an empty list.
     */
    suspend fun searchAssignedTo(query: String?): List<ProfileListItem> {
        val assignedGroup =
            (service!!.config as QuadeRoConfig).assigneeGroup?.id!!
        val communityId = service!!.communityId
        val map = mapOf("wg" to assignedGroup, "q" to query)
        val response = communityApi.searchMembers(
            null,
            map,
            1,
            60,
            SearchResponseType.ACCOUNTS.toString(),
            communityId
        )

        if (response.isSuccessful) {
            // Each holder's obj is cast to Account, so a holder carrying any other type would
            // throw ClassCastException here.
            return response.body()!!.accounts.map { ProfileListItem.fromAccount(it.obj as Account, null) }
        } else {
            return emptyList()
        }
    }

    suspend fun searchReportedBy(query: String?): List<ProfileListItem> {
        val communityId = service!!.communityId
        val map = mapOf("q" to query)
        val response = communityApi.searchMembers(
            null,
            map,
            1,
            60,
            SearchResponseType.BOTH.toString(),
            communityId
        )

        if (response.isSuccessful) {
            val companies = mutableListOf<ProfileListItem?>()
            val searchResult = mutableListOf<SearchResultHolder<*>>()
            val result = response.body()!!
            // Companies, households and accounts are merged into one list so they can be ranked
            // together by score.
            searchResult.addAll(result.companies)
            searchResult.addAll(result.households)
            searchResult.addAll(result.accounts)

            // Sorting is skipped for zero or one result, since the order cannot change.
            if (searchResult.size > 1) {
                searchResult.sortWith(ScoreComparator())
            }

            searchResult.forEach {
                val obj = it.obj
                // Only Company and Account objects become list items; households and any other
                // type map to null and are dropped.
                val item = when (obj) {
                    is Company -> ProfileListItem.fromCompany(obj)
                    is Account -> ProfileListItem.fromAccount(obj, null)
                    else -> null
                }

                if (item != null) {
                    // De-duplicates by id and keeps the first match, which is the higher-scored
                    // one after sorting; a company and an account that both have id "7" yield only
                    // the one that sorted earlier.
                    var addMe = true

                    if (companies.isNotEmpty()) {
                        companies.forEach { c ->
                            if (item.id == c!!.id) {
                                addMe = false
                            }
                        }
                    }

                    if (addMe) {
                        companies.add(item)
                    }
                }
            }

            // The cast holds because only non-null items are ever added to the list.
            return companies as List<ProfileListItem>
        } else {
            return emptyList()
        }


    }

    fun addReportedBy(profile: ProfileListItem?) {
        // Falls back to an empty filters value if none is set.
        val existingValue = _filtersLiveData.value ?: IssueFilters()
        profile?.also {
            // Company profiles update the company id and item lists, and every other profile type
            // updates the account lists. A null profile changes nothing and posts no update.
            val newValue = if (it.profileType == ProfileListItem.TYPE.COMPANY) {
                existingValue.copy(
                    reportedByCompany = existingValue.reportedByCompany + it.id,
                    reportedByCompanyItems = existingValue.reportedByCompanyItems + it
                )
            } else {
                existingValue.copy(
                    reportedByAccount = existingValue.reportedByAccount + it.id,
                    reportedByAccountItems = existingValue.reportedByAccountItems + it
                )
            }
            _filtersLiveData.value = newValue
        }
    }

    fun removeReportedBy(profile: ProfileListItem?) {
        val existingValue = _filtersLiveData.value ?: IssueFilters()
        profile?.also {
            val newValue = if (it.profileType == ProfileListItem.TYPE.COMPANY) {
                // Uses the same split as addReportedBy. Removal from the item list depends on
                // ProfileListItem equality to find the matching entry.
                existingValue.copy(
                    reportedByCompany = existingValue.reportedByCompany - it.id,
                    reportedByCompanyItems = existingValue.reportedByCompanyItems - it
                )
            } else {
                existingValue.copy(
                    reportedByAccount = existingValue.reportedByAccount - it.id,
                    reportedByAccountItems = existingValue.reportedByAccountItems - it
                )
            }
            _filtersLiveData.value = newValue
        }
    }
}
