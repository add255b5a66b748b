/*
 * Holds the report shown on a turnover report screen: an id given to setReportId drives a
 * repository LiveData through switchMap, and the revisions list is derived from that report.
 */
package com.ixretec.ixretec.ui.turnover.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.ixretec.ixretec.api.model.Revision
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.mvp.Resource
import app.repository.TurnoverRepository

class TurnoverReportViewModel(
    private val turnoverRepository: TurnoverRepository
) : ViewModel() {

    private val reportIdTrigger: MutableLiveData<String> = MutableLiveData()

    fun setReportId(reportId: String) {
        // Setting the same id again is ignored, so report keeps its current repository source
        // instead of switching to a fresh one.
        if (reportIdTrigger.value != reportId) {
            reportIdTrigger.value = reportId
        }
    }

    val report: LiveData<Resource<TurnoverReport>> = reportIdTrigger
        .switchMap { reportId ->
            turnoverRepository.observeReport(reportId, forceRefresh = false)
        }

    /**
     * While the resource carries no data, revisions is an empty list rather than null.
     */
    val revisions: LiveData<List<Revision>> = report.map { resource ->
        resource.data?.revisions
            ?: emptyList()
    }

}
