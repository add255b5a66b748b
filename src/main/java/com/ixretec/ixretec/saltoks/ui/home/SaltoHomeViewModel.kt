/*
 * Holds the state for a home screen: whether a mobile key exists, fixed walkthrough slides, the
 * name of the SALTO service for the active account's community, and the logout flow. The service
 * name comes from mapping the active account to its community ID and starting a new service lookup
 * each time that ID changes. Logout takes two calls in order: getLogoutIntent builds an
 * end-session intent, then onEndSessionResponse clears the local Salto state.
 */
package com.ixretec.ixretec.saltoks.ui.home

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import com.ixretec.ixretec.saltoks.ui.login.SaltoWalkthroughSlide
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import app.repository.AccountRepository
import app.repository.ServicesRepository
import lockaccess.SaltoRepository

class SaltoHomeViewModel(
    private val accountRepository: AccountRepository,
    private val serviceRepository: ServicesRepository,
    private val saltoRepository: SaltoRepository,
    private val authService: AuthorizationService,
    private val endSessionBuilder: EndSessionRequest.Builder,
) :
    ViewModel() {

    /**
     * Eagerly starts collecting when the object is built, so this reads false until the key flow
     * first emits a non-null key.
     */
    val hasDigitalKey: StateFlow<Boolean> =
        saltoRepository.mobileKeyFlow.map { it != null }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )

    private val serviceLiveData: LiveData<Resource<Service>>

    val walkthroughSlides: List<SaltoWalkthroughSlide> = listOf(
        SaltoWalkthroughSlide(
            R.drawable.ic_salto_walkthrough_1,
            R.string.salto_digital_key_walkthrough_1_title,
            R.string.salto_digital_key_walkthrough_1_description,
        ),
        SaltoWalkthroughSlide(
            R.drawable.ic_salto_walkthrough_2,
            R.string.salto_digital_key_walkthrough_2_title,
            R.string.salto_digital_key_walkthrough_2_description,
        ),
        SaltoWalkthroughSlide(
            R.drawable.ic_salto_walkthrough_3,
            R.string.salto_digital_key_walkthrough_3_title,
            R.string.salto_digital_key_walkthrough_3_description,
        ),
    )

    /**
     * Reads the current auth state once and returns null when it has no ID token, so callers must
     * treat null as nothing to launch.
     */
    suspend fun getLogoutIntent(): Intent? {
        val authState = saltoRepository.authStateFlow.first()
        val idToken = authState.idToken
        if (idToken != null) {
            return authService.getEndSessionRequestIntent(
                endSessionBuilder
                    .setIdTokenHint(idToken)
                    .build()
            )

        }
        return null
    }

    fun onEndSessionResponse(
        endSessionResponse: EndSessionResponse?,
        exception: AuthorizationException?
    ) {
        // The three steps run in this order in one coroutine, each after the previous suspend call
        // returns.
        viewModelScope.launch {
            saltoRepository.clearDigitalKeys()
            saltoRepository.unregisterDevice()
            saltoRepository.markLoggedOut()
        }
    }

    fun registerUserId() {
        viewModelScope.launch {
            // first() takes the key present at call time, so registration is skipped, not
            // deferred, when no key exists yet.
            val mobileKey = saltoRepository.mobileKeyFlow.first()
            if (mobileKey != null) {
                saltoRepository.registerUserId()
            }
        }
    }

    init {
        val communityId = accountRepository.activeStateFlow.map { it?.environment?.communityId }
        val communityIdLiveData = communityId.asLiveData(viewModelScope.coroutineContext)
        // switchMap drops the previous lookup and starts a new one for each emitted community ID;
        // distinctUntilChanged passes on only changed resources.
        serviceLiveData = communityIdLiveData.switchMap(this::getService).distinctUntilChanged()
    }

    /**
     * Gives an empty resource both when the ID is null and when the repository returns null.
     */
    private fun getService(communityId: String?): LiveData<Resource<Service>> {
        return if (communityId != null) {
            serviceRepository.getServiceOfType(communityId, IxretecService.SALTO, false)
                ?: StateLiveData.factory.empty()
        } else StateLiveData.factory.empty()
    }

    /**
     * Must stay below the init block because it reads serviceLiveData, which is only assigned
     * there; it yields an empty string while the resource has no data.
     */
    val serviceName: LiveData<String> = serviceLiveData.map { it.data?.name ?: "" }
}
