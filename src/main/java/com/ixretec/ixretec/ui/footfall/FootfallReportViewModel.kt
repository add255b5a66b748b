/*
 * Loads one footfall report by id from the injected repository on demand. It holds no state of its
 * own, so each call goes back to the repository.
 */
package com.ixretec.ixretec.ui.footfall

import androidx.lifecycle.ViewModel
import app.repository.FootfallRepository
import com.ixretec.ixretec.api.model.FootfallReport
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FootfallReportViewModel @Inject constructor(private val footfallRepository: FootfallRepository) :
	ViewModel() {

	suspend fun loadReport(reportId: String): FootfallReport? = footfallRepository.getFootfallReport(reportId)
}
