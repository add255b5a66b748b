/*
 * Holds one turnover report in a StateFlow of ApiResult, exposed read-only as uiState; setReport
 * stores a report flagged as loading, and clearReport only resets that flag.
 */
package com.ixretec.ixretec.ui.turnover

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TurnoverReportViewModel : ViewModel() {

    private val state = MutableStateFlow(ApiResult<TurnoverReport>())

    val uiState = state.asStateFlow()

    fun setReport(report: TurnoverReport) {
        state.update { it.copy(report, loading = true) }
    }

    // Keeps the current report but marks it as no longer fresh
    fun clearReport() {
        state.update { it.copy(loading = false) }
    }
}
