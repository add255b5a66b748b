package com.ixretec.ixretec.ui.you

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany

/**
 * What the You hub shows: nothing loaded yet, the account with its active environment, or an error.
 */
sealed interface YouUiState {
    object Placeholder : YouUiState

    data class Success(
        val account: Account,
        val environment: Environment?,
        val pendingAccountCount: Int?,
    ) : YouUiState {
        val company: FullCompany? get() = environment?.company
        val isCommunity: Boolean get() = environment?.community != null
    }

    data class Error(val messageRes: Int) : YouUiState
}
