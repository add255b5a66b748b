/*
 * Holds the search text and exposes the account's environments filtered and ordered by it. combine
 * recomputes the list whenever the repository emits or the query changes. stateIn with Eagerly
 * starts collecting as soon as the view model exists and keeps going until viewModelScope is
 * cleared, starting from an empty list.
 */
package com.ixretec.ixretec.ui.switchenvironment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Environment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.repository.AccountRepository

class SwitchEnvironmentViewModel(
    accountRepository: AccountRepository
) : ViewModel() {
    /**
     * Starts as an empty string, so the first computed list is unfiltered.
     */
    private val mutableQuery = MutableStateFlow("")
    val query: StateFlow<String> = mutableQuery

    // Filters by the query (community or company name), then puts active environments first
    val environments = combine(
        accountRepository.environmentsFlow,
        query
    ) {
            environments: List<Environment>,
            query: String
        ->
        environments
            .let {
                // A blank query, empty or whitespace only, becomes null and skips filtering.
                // Otherwise an environment is kept if its community name or company name contains
                // the query, ignoring case.
                query
                    .ifBlank { null }
                    ?.let { query ->
                        it.filter { ent ->
                            ent.community?.name?.contains(query, true) == true || ent.company.name.contains(query, true)
                        }
                    } ?: it
            }
            .partition {
                // partition keeps the original relative order within each group, so [A inactive, B
                // active, C inactive] becomes [B, A, C].
                it.isActive
            }
            .let {
                val (activeEntities, inActiveEntities) = it
                activeEntities + inActiveEntities
            }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<Environment>())

    fun updateQuery(query: String) {
        // Setting the value makes combine recompute; setting an equal string emits nothing,
        // because StateFlow ignores equal values.
        mutableQuery.value = query
    }
}
