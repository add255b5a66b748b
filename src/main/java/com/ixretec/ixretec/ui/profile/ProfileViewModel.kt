/*
 * Holds the profile screen's state for one company and one account at a time. loadCompany and
 * loadAccount push an (id, refresh) pair into request LiveData, and switchMap turns each new pair
 * into fresh repository LiveData. The map chains below split those results into list items for the
 * adapter. isMyAccount combines the account request with the signed-in account flow.
 */
package com.ixretec.ixretec.ui.profile

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.MembersRepository
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.MemberCompanyEntity
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ProfileViewModel(
    profileRepository: MembersRepository,
    accountRepository: AccountRepository,
) : ViewModel() {
    var reloadRequested: Boolean = false

    private val companyRequests = MutableLiveData<Pair<String, Boolean>>()
    private val accountRequests = MutableLiveData<Pair<String, Boolean>>()

    val companyResource: LiveData<Resource<MemberCompanyEntity>> = companyRequests.switchMap { pair ->
        profileRepository.getMemberCompany(pair.first, pair.second)
    }
    val fullCompany: LiveData<FullCompany?> = companyResource.map {
        it.data as FullCompany?
    }
    /**
     * Reads the same companyRequests as companyResource, so one loadCompany call starts both the
     * company fetch and its members fetch.
     */
    private val companyMembers: LiveData<Resource<List<MemberAccount>>> = companyRequests.switchMap { pair ->
        profileRepository.getMemberAccounts(pair.first, pair.second)
    }
    /**
     * Built again each time fullCompany changes, so members that load before their company get its
     * titles and roles once it arrives.
     */
    val companyMemberItems: LiveData<Resource<List<ProfileListItem>>> = companyMembers.switchMap { input -> fullCompany.map { company ->
        val items = input.data?.map { acc -> ProfileListItem.fromMemberAccount(acc, company) } ?: emptyList()
        // Status is carried over, so the list still shows the items it has while loading or after
        // an error. The ERROR branch requires input.error to be non-null.
        when (input.status) {
            Resource.Status.SUCCESS -> Resource.success(items)
            Resource.Status.LOADING -> Resource.loading(items)
            Resource.Status.ERROR -> Resource.error(input.error!!, items)
        }
    } }
    val accountResource: LiveData<Resource<MemberAccount>> = accountRequests.switchMap { pair ->
        profileRepository.getMemberAccount(pair.first, pair.second)
    }
    /**
     * Non-community companies go here and community ones go to communityCompanyItems. For an
     * account with 3 companies, 1 of them a community, this list gets 2 items and the other gets
     * 1. Both lists are null when the account has no data.
     */
    val companyListItems: LiveData<List<ProfileListItem>?> = accountResource.map { input ->
        // If null we return null
        input.data?.companies?.filter { !it.isCommunity() }?.map {
            ProfileListItem(it.id, it.name, input.data.getFunctionForCompany(it.id), it.addressLine, input.data.getRolesForCompany(it.id), it.logoResourceSquare, ProfileListItem.TYPE.COMPANY)
        }
    }
    val communityCompanyItems: LiveData<List<ProfileListItem>?> = accountResource.map { input ->
        // If null we return null
        input.data?.companies?.filter { it.isCommunity() }?.map {
            ProfileListItem(it.id, it.name, input.data.getFunctionForCompany(it.id), it.addressLine, input.data.getRolesForCompany(it.id), it.logoResourceSquare, ProfileListItem.TYPE.COMPANY)
        }
    }

    /**
     * Collection starts lazily on the first subscriber, and the value stays null until an account
     * arrives, so isMyAccount is false before then.
     */
    val currentAccount = accountRepository.accountFlow.stateIn(viewModelScope, SharingStarted.Lazily, null)

    val communityItems: LiveData<List<ProfileListItem>?> = accountResource.map { input ->
        // If null we return null
        input.data?.communities?.map { ProfileListItem.fromCommunity(it) }
    }

    fun loadCompany(companyId: String, isRefresh: Boolean) {
        // A repeated id without refresh is ignored. Calling loadCompany("a", false) twice fetches
        // once, but loadCompany("a", true) sets the value again and refetches.
        if (companyId != companyRequests.value?.first || isRefresh) {
            companyRequests.value = Pair(companyId, isRefresh)
        }
    }

    fun loadAccount(accountId: String, isRefresh: Boolean) {
        if (accountId != accountRequests.value?.first || isRefresh) {
            accountRequests.value = Pair(accountId, isRefresh)
        }
    }
    /**
     * asFlow emits only after loadAccount has set a request, so isMyAccount has no value until
     * then. After that it is true only when the requested id equals the signed-in account's id.
     */
    val isMyAccount: LiveData<Boolean> = accountRequests.asFlow().combine(currentAccount) { pair, account ->
        account != null && pair.first == account.id
    }.asLiveData(viewModelScope.coroutineContext)
}
