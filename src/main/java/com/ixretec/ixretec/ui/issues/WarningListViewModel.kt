package com.ixretec.ixretec.ui.issues

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.mvp.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import app.repository.AccountRepository
import app.repository.IssueRepository2
import app.repository.WarningsFilters
import app.repository.WarningsQuery

/**
 * Issue list and issue types are both keyed to the active community. Issues are reloaded whenever
 * the community, reload flag or filters change, or a reload is requested again.
 */
class WarningListViewModel @Inject constructor(
    application: Application,
    private val issueRepo: IssueRepository2,
    accountRepository: AccountRepository
) : AndroidViewModel(application) {
    /**
     * Re-emissions of an equal community are dropped, so they do not restart the issue or
     * issue-type loads.
     */
    private val community = accountRepository.activeCommunityFlow.filterNotNull().distinctUntilChanged()
    val filterState = MutableStateFlow(WarningsFilters())
    /**
     * Only ever moves from false to true here. Setting true again emits nothing, because a
     * StateFlow ignores equal values, so a repeated reload request counts up reloadCount instead.
     */
    private val reloadRequested = MutableStateFlow(false)
    private val reloadCount = MutableStateFlow(0)
    /**
     * Emits nothing until the community flow has produced a first value.
     */
    private val issueQuery = combine(community, reloadRequested, filterState, reloadCount) { com, reload, filters, _ ->
        WarningsQuery(com.id, reload, filters)
    }

    private val issueTypes : LiveData<Resource<List<IssueType>>> = community.asLiveData().switchMap {
        loadIssueTypes(it)
    }

    /**
     * A new query cancels collection of the previous repository result, so a stale load cannot
     * overwrite newer data.
     */
    val issues = issueQuery.flatMapLatest { query ->
        issueRepo.loadIssues(query.communityId, query.reload, query.filters).asFlow()
    }.asLiveData(viewModelScope.coroutineContext)


    private fun loadIssueTypes(community: CommunityEntity): LiveData<Resource<List<IssueType>>> {
        return issueRepo.loadIssueTypes(community.id);
    }

    /**
     * A false argument is ignored, so this cannot clear a requested reload.
     */
    fun setReload(reload: Boolean) {
        if (reload) {
            reloadRequested.value = reload
        }
    }

    /**
     * Fetches using the first loaded issue's score as the `to` bound. Does nothing while there is
     * no data. filterState itself is left unchanged.
     */
    fun updateFirstIssueScore() {
        issues.value?.data?.firstOrNull()?.let {
            val filters = filterState.value.copy(to = it.score.toLong())
            issueRepo.fetchIssues(it.inGroupId, filters)
        }
    }

    fun requestReload() {
        if (reloadRequested.value) reloadCount.value++ else reloadRequested.value = true
    }
}
