/*
 * Drives one unlock attempt as a series of UnlockState values that the screen observes through
 * state. startScan reads the stored key once and hands it to the repository. showError lets the
 * screen set a failure message itself.
 */
package com.ixretec.ixretec.saltoks.ui.lock

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.R
import com.myclay.claysdk.api.error.ClayException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lockaccess.SaltoRepository

/**
 * Opens the lock in reach with this device's stored mobile key.
 */
class SaltoLockViewModel(
    private val saltoRepository: SaltoRepository,
) : ViewModel() {
    private val _state = MutableStateFlow<UnlockState>(UnlockState.Idle)
    val state: StateFlow<UnlockState> = _state.asStateFlow()

    fun showError(@StringRes messageRes: Int) {
        _state.value = UnlockState.Failed(messageRes)
    }

    fun startScan() {
        viewModelScope.launch {
            _state.value = UnlockState.Searching
            // first() suspends until the key flow emits, so Searching stays set while it waits.
            val mobileKey = saltoRepository.mobileKeyFlow.first()
            _state.value = UnlockState.Connecting()
            // Only a ClayException becomes Failed, with the generic unlock message.
            _state.value = try {
                saltoRepository.unlock(mobileKey)
                UnlockState.Unlocked()
            } catch (e: ClayException) {
                UnlockState.Failed(R.string.unlock_failed)
            }
        }
    }
}
