/*
 * Supplies the member screens with data for whichever community is active. Every stream starts
 * from the non-null active community and uses flatMapLatest to switch to fresh repository flows
 * when that community changes. Paged sections and search results are cached in the view model
 * scope, so collectors share the loaded pages, while member page types are exposed as LiveData.
 * Search combines the community with query text held in a state flow, and only non-empty queries
 * reach the repository. refresh launches a favourite-group update for the current community.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.repository.AccountRepository
import app.repository.IssueRepository2
import app.repository.MembersRepository
import app.repository.MembersRepository.MemberSearchQuery
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResponseType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MemberListViewModel(
    private val accountRepository: AccountRepository,
    private val membersRepository: MembersRepository,
    private val issueRepo: IssueRepository2,
) : ViewModel() {

    /**
     * Null emissions are dropped, so every derived stream waits until a community is active and
     * then follows only the latest one.
     */
    private val communityFlow =
        accountRepository.activeCommunityFlow
            .filterNotNull()

    /**
     * Member page types of the active community
     */
    val memberTypes = communityFlow
        .map { community ->
            community.communityMetaData.memberPageTypes
        }
        .asLiveData(viewModelScope.coroutineContext) // LiveData

    /**
     * Section for company members
     */
    val companyMembers =
        communityFlow.flatMapLatest { community ->
            membersRepository.getCompanyMembers(
                communityId = community.id,
                entityType = SearchResponseType.COMPANIES,
            )
        }.cachedIn(viewModelScope)

    /**
     * Section for household members
     */
    val householdMembers =
        communityFlow.flatMapLatest { community ->
            membersRepository.getCompanyMembers(
                communityId = community.id,
                entityType = SearchResponseType.HOUSEHOLD,
            )
        }.cachedIn(viewModelScope)

    /**
     * Section for account members
     */
    val companyDetails =
        communityFlow.flatMapLatest { community ->
            membersRepository.getAccountMembers(
                communityId = community.id
            )
        }.cachedIn(viewModelScope)

    /**
     * Search query
     */
    val searchQuery = MutableStateFlow<String?>(null)

    /**
     * Pairs each community with the current query text: null text gives null params, and text
     * "abc" gives params {q=abc}. distinctUntilChanged skips any request equal to the one before
     * it.
     */
    private var searchRequest: Flow<MemberSearchQuery> =
        combine(communityFlow, searchQuery) { community, name ->
            MemberSearchQuery(
                communityId = community.id,
                type = SearchResponseType.BOTH,
                params = name?.let { n -> mapOf("q" to n) },
            )
        }.distinctUntilChanged()

    private val _loading = MutableStateFlow(true)

    /**
     * Search results
     */
    val searchResults = searchRequest
        .filter { query ->
            // Skip paging when q is null OR empty
            query.params?.get("q").let { it != null && it.isNotEmpty() }
        }
        .flatMapLatest { query ->
            membersRepository.searchMembers(query)
        }
        .cachedIn(viewModelScope)

    /**
     * Quick lists of the active community
     */
    val quickLists: Flow<List<QuickList>> =
        communityFlow
            .flatMapLatest { community ->
                membersRepository.getQuickLists(community.id)
            }

    fun refresh() {
        viewModelScope.launch {
            // Reads the active community once instead of collecting the flow; when none is active
            // the coroutine ends without updating anything.
            val activeCommunity = accountRepository.getActiveCommunity() ?: return@launch
            membersRepository.updateFavoriteGroups(activeCommunity.id)
        }
    }

    /**
     * Writing the state flow re-triggers searchRequest, but setting the same value again emits
     * nothing because StateFlow conflates equal values.
     */
    fun setSearchQuery(name: String?) {
        searchQuery.value = name
    }
}
