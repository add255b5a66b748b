/*
 * Backs the profile edit screen by turning the repository's account stream into LiveData, mapping
 * it to companies and splitting those into community and non-community list items. updateAccount
 * runs the save inside a LiveData block: an optional image upload, the account edit, a refresh and
 * a local save. It emits loading, then success or error, and toggles the shared saving flag.
 */
package com.ixretec.ixretec.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.file.transfer.FileUploaderV2
import app.files.SelectedFile
import app.repository.AccountRepository
import app.repository.MembersRepository

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource

import kotlinx.coroutines.flow.distinctUntilChanged

internal class UserProfileEditViewModel(
    private val accountRepository: AccountRepository,
    private val profileRepository: MembersRepository,
    private val fileUploader: FileUploaderV2
) : ViewModel() {

    /**
     * distinctUntilChanged drops repeated equal accounts, so the derived lists are not rebuilt,
     * and collection runs in the view model's coroutine context while the LiveData is observed.
     */
    private val accountLiveData: LiveData<Account> =
        accountRepository.accountFlow.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
    private val companiesLiveData: LiveData<List<Company>> = accountLiveData.map { it.companiesOf() }
    /**
     * Both item lists come from the same companies list: a company with isCommunity true goes only
     * into this list, and any other company goes only into the non-community list.
     */
    private val communityItemsLiveData: LiveData<List<ProfileListItem>> =
        companiesLiveData.map { it.toCommunityItems() }
    private val nonCommunityItemsLiveData: LiveData<List<ProfileListItem>> =
        companiesLiveData.map { it.toNonCommunityItems() }

    private val savingState = MutableLiveData(false)

    fun getSavingState(): MutableLiveData<Boolean> {
        return savingState
    }

    fun updateAccount(data: MutableMap<String, Any?>, file: SelectedFile?): LiveData<Resource<Unit>> {
        return liveData {
            emit(Resource.loading(null))
            savingState.value = true
            try {
                if (file != null) {
                    // This needs accountLiveData to already hold an account, or !! throws and the
                    // catch reports an error. A null upload result leaves data without an "image"
                    // key.
                    fileUploader.upload(file, accountLiveData.value!!.activeCompany)?.let {
                        data["image"] = it.remoteFile.url
                    }
                }
                accountRepository.editAccount(data)

                // refreshAccount runs before getMyAccount, and a null account skips the local
                // save.
                val account = accountRepository.run { refreshAccount(); getMyAccount() }
                if (account != null) {
                    profileRepository.saveAccount(account)
                }

                savingState.value = false
                emit(Resource.success(Unit))
            } catch (e: Throwable) {
                // Any failure, including the upload or the !! above, clears the flag and emits
                // NETWORK_ERROR with a null second argument.
                savingState.value = false
                emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
            }
        }
    }

    fun getAccount(): LiveData<Account> {
        return accountLiveData
    }

    fun getCommunityItems(): LiveData<List<ProfileListItem>> {
        return communityItemsLiveData
    }

    fun getNonCommunityItems(): LiveData<List<ProfileListItem>> {
        return nonCommunityItemsLiveData
    }

    private fun List<Company>.toCommunityItems(): List<ProfileListItem> =
        filter { it.isCommunity }.map { ProfileListItem.fromCompany(it) }

    private fun List<Company>.toNonCommunityItems(): List<ProfileListItem> =
        filter { !it.isCommunity }.map { ProfileListItem.fromCompany(it) }

    /**
     * A null companies list becomes empty, so both item lists come out empty instead of failing.
     */
    private fun Account.companiesOf(): List<Company> = companies.orEmpty()
}
