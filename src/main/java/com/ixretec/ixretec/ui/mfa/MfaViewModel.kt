/*
 * Exposes a user's multi-factor factors to the UI and submits challenges against them. One
 * repository load is shared through a state flow, and the status, TOTP and recovery values are all
 * derived from that single stream. Challenges are built per call and do not use the shared state.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.model.FactorType
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.repository.MultiFactorRepository

class MfaViewModel(
    private val mfaRepository: MultiFactorRepository,
) : ViewModel() {

    /**
     * Starts on first collection and then stays active for the view model's lifetime, with a
     * loading state holding an empty list until the repository emits.
     */
    private val factorsResource = flow {
        emitAll(mfaRepository.getFactors())
    }.stateIn(viewModelScope, SharingStarted.Lazily, Resource.loading(emptyList()))

    /**
     * Missing data becomes an empty list, so the filters below never see null.
     */
    private val factors = factorsResource.map { it.data ?: emptyList() }
    val status: LiveData<Resource.Status> =
        factorsResource.map { it.status }.asLiveData(viewModelScope.coroutineContext)

    // Verified factors that can be used for a challenge; recovery codes are excluded
    private val verifiedFactors =
        factors.map { factorList ->
            factorList.filter {
                it.factorType != FactorType.RECOVERY && it.status == AuthFactor.Status.VERIFIED
            }
        }

    /**
     * This is null when no verified TOTP factor exists.
     */
    val totpFactor =
        verifiedFactors.map { factorList -> factorList.firstOrNull { it.factorType == FactorType.TOTP } }
    /**
     * This reads all factors regardless of status, and emits only when the result differs from the
     * previous one.
     */
    val recoveryFactor = factors.map { it.firstOrNull { it.factorType == FactorType.RECOVERY } }.distinctUntilChanged()

    /**
     * Each call starts a separate repository request, and the result is neither cached nor shared
     * between callers.
     */
    fun createChallenge(factor: AuthFactor, code: String): LiveData<Resource<AuthChallenge>> = flow {
        emitAll(mfaRepository.createChallenge(factor, code))
    }.asLiveData(viewModelScope.coroutineContext)
}
