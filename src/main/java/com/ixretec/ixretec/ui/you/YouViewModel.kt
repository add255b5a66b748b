/*
 * Builds one StateFlow for the You hub. It combines the active account with the number of open
 * signup requests of the active company. When the company changes, flatMapLatest drops the
 * previous request and starts one for the new company.
 */
package com.ixretec.ixretec.ui.you

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.SignupRepository
import com.ixretec.ixretec.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * State of the You hub: the signed-in account, its active environment and the count on the
 * pending-accounts row. Stays a placeholder while no account is stored.
 */
class YouViewModel(
    accountRepository: AccountRepository,
    signupRepository: SignupRepository,
) : ViewModel() {

    /**
     * The count is null when there is no company or no data yet, and a null active state gives
     * Placeholder whatever the count. After an upstream error, one Error is emitted and the flow
     * stops. WhileSubscribed(5000) keeps the upstream alive for five seconds after the last
     * collector leaves.
     */
    val uiState: StateFlow<YouUiState> = accountRepository.activeStateFlow
            .combine(accountRepository.activeCompanyFlow.flatMapLatest { company ->
                company?.let { signupRepository.getOpenSignupRequests(it.id, true).asFlow().map { r -> r.data?.size } } ?: flowOf(null)
            }) { active, count ->
                if (active == null) YouUiState.Placeholder
                else YouUiState.Success(active.account, active.environment, count)
            }
            .catch { emit(YouUiState.Error(R.string.an_error_occurred)) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), YouUiState.Placeholder)
}
