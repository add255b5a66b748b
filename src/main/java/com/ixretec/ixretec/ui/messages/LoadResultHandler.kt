/*
 * On a successful result from the company view model it shows a fixed message and tells that view
 * model to stop loading; other results are ignored.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoadResultHandler(
    private val fragment: MessageFragment
) : FlowCollector<ApiResult<Void>> {
    override suspend fun emit(value: ApiResult<Void>) = handleResult(value)
    suspend fun handleResult(result: ApiResult<Void>) {
        if (result.isSuccess()) {
            fragment.showMessageText(fragment.getString(2132018168))
            MessageFragment.getCompanyViewModelFrom(fragment).stopLoading()
        }
    }
}
