package com.ixretec.ixretec.ui.messages

/**
 * Collects the company view model's results into a [LoadResultHandler].
 */
internal class LoadDataCollector(private val fragment: MessageFragment) {
    /**
     * Suspends while the results flow is open, and each call uses a fresh handler.
     */
    suspend fun collect() {
        MessageFragment.getCompanyViewModelFrom(fragment).stateFlow.collect(LoadResultHandler(fragment))
    }
}
