/*
 * Exposes notifications and open signup requests to the notifications UI as LiveData, and sends
 * accept or reject edits for signup requests to the signup repository. A single reload flag drives
 * both streams: calling reload re-queries notifications directly, and re-queries signup requests
 * through queryState. queryState merges that flag with the active company id from the account
 * repository. signupRequests queries only once a company id is known. Marking notifications read
 * waits for a delay inside viewModelScope.
 */
package com.ixretec.ixretec.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.NotificationsRepository
import app.repository.SignupRepository
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AssignRole
import com.ixretec.ixretec.api.model.EditSignupRequest
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationsViewModel(
    private val repository: NotificationsRepository,
    private val accountRepository: AccountRepository,
    private val signUpRepository: SignupRepository
): ViewModel() {

    private val reloadTrigger = MutableLiveData<Boolean>()

    /**
     * reloadTrigger starts with no value, so nothing loads until reload is first called. Each new
     * flag value makes switchMap drop the previous repository LiveData.
     */
    val notifications: LiveData<Resource<List<Notification>>> = reloadTrigger.switchMap {
        repository.getNotifications(it)
    }

    var showLoadingWhenResume = false

    data class SignupRequestQuery(
        val reload: Boolean,
        val companyId: String?
    )

    // Combines the reload flag and the active company into one query for the signup requests
    private val queryState = MediatorLiveData<SignupRequestQuery>()

    init {
        /**
         * Seeding a value here keeps the !! reads in both source callbacks below from ever seeing
         * null.
         */
        queryState.value = SignupRequestQuery(reload = false, companyId = null)

        queryState.addSource(reloadTrigger) { reload ->
            val current = queryState.value!!
            queryState.value = current.copy(reload = reload)
        }

        /**
         * asLiveData collects the company flow only while the LiveData has active observers, and
         * the mediator subscribes to it.
         */
        val companyLiveData = accountRepository.activeCompanyFlow.asLiveData(viewModelScope.coroutineContext)
        queryState.addSource(companyLiveData) { company ->
            val current = queryState.value!!
            queryState.value = current.copy(companyId = company?.id)
        }
    }

    /**
     * Every reload or company change emits a new query. For example, reload(true) with company id
     * c1 calls getOpenSignupRequests("c1", true). With no company, an empty StateLiveData is
     * returned and the repository is not called.
     */
    val signupRequests: LiveData<Resource<List<SignupRequest>>> = queryState.switchMap { query ->
        query.companyId?.let { id ->
            signUpRepository.getOpenSignupRequests(id, query.reload)
        } ?: StateLiveData.empty()
    }

    suspend fun getRolesForRequest(request: SignupRequest): List<Role> = signUpRepository.getRoles(
        request.toCommunity.id
    )

    suspend fun getSignupRequest(id: String) = signUpRepository.getSignupRequest(id)

    fun reload(reload: Boolean) {
        reloadTrigger.value = reload
    }

    fun markNotificationsRead(delayMilis: Long) {
        // The call is cancelled along with viewModelScope if the ViewModel is cleared before
        // delayMilis has elapsed.
        viewModelScope.launch {
            delay(delayMilis)
            repository.markNotificationsRead()
        }
    }

    /**
     * Accepting sets status SIGNUP_COMPLETED together with the chosen roles and rights, while
     * rejecting below sends only the status.
     */
    fun assignRoles(request: SignupRequest, roles: List<AssignRole>, rights: Account.RightsEnum) =
        signUpRepository.editSignupRequest(
            request,
            EditSignupRequest(
                status = SignupRequestStatus.SIGNUP_COMPLETED,
                roles = roles,
                accountRights = rights
            )
        )

    fun rejectSignupRequest(request: SignupRequest) =
        signUpRepository.editSignupRequest(
            request,
            EditSignupRequest(
                status = SignupRequestStatus.SIGNUP_REJECTED
            )
        )
}
