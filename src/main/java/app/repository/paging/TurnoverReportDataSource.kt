/*
 * Pages a company's turnover reports by page number on top of NetworkPagingSource. The initial
 * call always requests page 1, and each call at the list end requests pageNumber, which advances
 * after every successful response.
 */
package app.repository.paging

import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.services.TurnoverApi
import com.ixretec.ixretec.ui.turnover.TurnoverListViewModel
import com.ixretec.ixretec.util.PagingRequestHelper
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Response

class TurnoverReportDataSource(
    private val turnoverQuery: TurnoverListViewModel.TurnoverQuery,
    webservice: TurnoverApi,
    handleResponse: (TurnoverListViewModel.TurnoverQuery, List<TurnoverReport>) -> Unit,
    ioExecutor: Executor,
    networkPageSize: Int
) : NetworkPagingSource<TurnoverListViewModel.TurnoverQuery, TurnoverReport>(
    turnoverQuery,
    webservice,
    handleResponse,
    ioExecutor,
    networkPageSize
) {
    /**
     * Shared between onResponse, which advances it, and fetchPageAtEnd, which reads it.
     */
    var pageNumber: Int = 1

    /**
     * Uses the literal page 1 rather than pageNumber, with the same include list and page size as
     * later calls.
     */
    override fun createInitialCall(): Call<List<TurnoverReport>> =
        (webservice as TurnoverApi).getTurnoverReportsOfCompany(
            turnoverQuery.community,
            turnoverQuery.activeCompany,
            "turnover_question_answers,permissions",
            1,
            networkPageSize
        )

    /**
     * Every successful response, including the initial one, advances the counter. After page 1
     * loads, the next fetch asks for page 2; a failed page is asked for again on retry.
     */
    override fun onResponse(response: Response<List<TurnoverReport>>, callback: PagingRequestHelper.Request.Callback) {
        // The base class handles the response first; the counter moves only afterwards.
        super.onResponse(response, callback)
        // move on to the next page
        if (response.isSuccessful) pageNumber++
    }

    /**
     * itemAtEnd is not used; the page depends only on how many responses have succeeded.
     */
    override fun fetchPageAtEnd(itemAtEnd: TurnoverReport): Call<List<TurnoverReport>> =
            (webservice as TurnoverApi).getTurnoverReportsOfCompany(
                turnoverQuery.community,
                turnoverQuery.activeCompany,
                "turnover_question_answers,permissions",
                pageNumber,
                networkPageSize
            )
}
