/*
 * Supplies the ban detail screen with two observable values: the ban record, loaded only when
 * saved state holds a ban id, and the account email.
 */
package com.ixretec.ixretec.ui.storeban

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.mvp.StateLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.mapLatest
import app.repository.AccountRepository
import app.repository.StorebanRepository
import javax.inject.Inject

@HiltViewModel
class StorebanViewModel @Inject constructor(
    banRepo: StorebanRepository,
    accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val banId = savedStateHandle.get<String>("banId")

    private val account = accountRepository.accountFlow

    /**
     * Null accounts are skipped, a missing email becomes an empty string, and distinctUntilChanged
     * stops an unchanged email from re-emitting.
     */
    val accountEmail = (account.filterNotNull().mapLatest { it.email ?: "" }).distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)

    /**
     * Without a banId no load runs and observers see an empty state.
     */
    val storebanLiveData = banId?.let { banRepo.getBan(it, true) } ?: StateLiveData.empty()
}
