/*
 * Requests the recovery factor once, when the view model is built, and shares its latest Resource
 * through one StateFlow that both public streams read: status as LiveData, recovery codes as a
 * Flow.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.MultiFactorRepository
import com.ixretec.ixretec.api.model.AuthFactorEnrollment
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * After an authenticator app is enrolled: creates the account's recovery factor once and hands on
 * its recovery codes.
 */
class EnrollmentSuccessViewModel(private val mfaRepository: MultiFactorRepository) : ViewModel() {

    /**
     * Eager sharing starts collection at construction, before any observer subscribes; until the
     * repository emits, the value is loading with null data.
     */
    private val recoveryEnrollment: StateFlow<Resource<AuthFactorEnrollment>> =
        flow { emitAll(mfaRepository.createRecoveryFactor()) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Resource.loading(null))

    val status: LiveData<Resource.Status> =
        recoveryEnrollment.map { it.status }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Null while loading, or whenever the data or its enrollment params are missing.
     */
    val recoveryCodes: Flow<List<String>?> = recoveryEnrollment.map { it.data?.enrollmentParams?.recoveryCodes }
}
