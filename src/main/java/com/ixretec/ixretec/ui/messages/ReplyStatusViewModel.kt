/*
 * Tracks a loading flag for a reply action in a StateFlow. Each method copies the current
 * ApiResult, keeping its other fields.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ReplyStatusViewModel : ViewModel() {

    private val state = MutableStateFlow(ApiResult<Void>())
    val stateFlow = state.asStateFlow()

    fun startLoading() {
        // update retries if the state changes concurrently, so no write is lost.
        state.update {
            it.copy(loading = true)
        }
    }

    fun stopLoading() {
        state.update {
            it.copy(loading = false)
        }
    }
}
