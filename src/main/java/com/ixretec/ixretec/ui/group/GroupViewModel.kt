/*
 * Drives a group screen from one query stream. updateQuery pushes a GroupQuery, and both the quick
 * list LiveData and three paged searches read it. The searches cover companies, household and
 * accounts, and each is filtered by the quick list id under the "wg" parameter. flatMapLatest
 * cancels a running search when a new query arrives. cachedIn keeps loaded pages in
 * viewModelScope, so collectors that subscribe again reuse them.
 */
package com.ixretec.ixretec.ui.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.repository.MembersRepository
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class GroupViewModel constructor(
  private val memberRepo: MembersRepository,
) : ViewModel() {

  /**
   * Starts empty so nothing loads until updateQuery supplies both ids. A query equal to the last
   * one is emitted again only when reload is set.
   */
  private val queryState = MutableSharedFlow<GroupQuery?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  /**
   * Narrows the nullable shared flow to GroupQuery; updateQuery never emits null, so this only
   * holds back the empty initial state.
   */
  private val query = queryState.filterNotNull()

  /**
   * switchMap moves to the repository LiveData for each new query, so results of an older query
   * stop reaching observers.
   */
  val quickListResult = query
    .asLiveData(viewModelScope.coroutineContext)
    .switchMap(::fetchQuickList)

  @OptIn(ExperimentalCoroutinesApi::class)
  val companyItems: Flow<PagingData<ProfileListItem>> = query.flatMapLatest {
    memberRepo.searchMembers(
      MembersRepository.MemberSearchQuery(
        communityId = it.communityId,
        type = SearchResponseType.COMPANIES,
        params = mapOf("wg" to it.quicklistId)
      )
    )
  }.cachedIn(viewModelScope)

  @OptIn(ExperimentalCoroutinesApi::class)
  val householdItems: Flow<PagingData<ProfileListItem>> = query.flatMapLatest {
    memberRepo.searchMembers(
      MembersRepository.MemberSearchQuery(
        communityId = it.communityId,
        type = SearchResponseType.HOUSEHOLD,
        params = mapOf("wg" to it.quicklistId)
      )
    )
  }.cachedIn(viewModelScope)

  @OptIn(ExperimentalCoroutinesApi::class)
  val accountItems: Flow<PagingData<ProfileListItem>> = query.flatMapLatest {
    memberRepo.searchMembers(
      MembersRepository.MemberSearchQuery(
        communityId = it.communityId,
        type = SearchResponseType.ACCOUNTS,
        params = mapOf("wg" to it.quicklistId)
      )
    )
  }.cachedIn(viewModelScope)

  fun updateQuery(communityId: String?, quicklistId: String?, reload: Boolean) {
    // A call with either id null is ignored and leaves the current query in place.
    if (communityId != null && quicklistId != null) {
      val next = GroupQuery(quicklistId, communityId, reload)
      // reload takes part in equality, so after GroupQuery("q", "c", true) a call with the same
      // ids and reload false still emits. With replay 1 and DROP_OLDEST, tryEmit never fails.
      if (reload || queryState.replayCache.lastOrNull() != next) {
        queryState.tryEmit(next)
      }
    }
  }

  private fun fetchQuickList(input: GroupQuery): LiveData<Resource<QuickList?>> {
    return memberRepo.getGroupQuickList(input.communityId, input.quicklistId, input.reload)
  }
}
