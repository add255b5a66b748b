/*
 * Starts a TOTP factor enrollment as soon as the view model exists, exposes its progress, and
 * verifies an entered code against the enrolled factor's id.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.model.AuthFactorEnrollment
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import app.repository.MultiFactorRepository

class EnrollmentViewModel(private val mfaRepository: MultiFactorRepository) : ViewModel() {

    /**
     * Shared eagerly in viewModelScope, so it reads loading with null data until the repository
     * emits.
     */
    val enrollment: StateFlow<Resource<AuthFactorEnrollment>> =
        flow { emitAll(mfaRepository.createTOTPFactor()) }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Resource.loading(null)
        )

    /**
     * The enrollment id is read when the LiveData is first observed, so enrollment data must exist
     * by then; each call builds a new LiveData.
     */
    fun verifyFactor(code: String): LiveData<Resource<AuthFactor>> =
        flow { emitAll(mfaRepository.verifyAuthFactor(enrollment.value.data!!.id, code)) }
            .asLiveData(viewModelScope.coroutineContext)
}
