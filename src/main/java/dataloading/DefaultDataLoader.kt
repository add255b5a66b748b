/*
 * Turns a load action and an observed data stream into one LoadResult stream. Each refresh runs
 * loadData and reports Loading, then Success or Failure. combine pairs the latest state with the
 * latest observed value, so nothing is emitted until both inputs have emitted once.
 */
package dataloading

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

internal class DefaultDataLoader<T> : DataLoader<T?> {

	override fun loadAndObserveData(
		refreshTrigger: RefreshTrigger,
		observeData: Flow<T?>,
		loadData: suspend () -> Result<T?>
	): Flow<LoadResult<T?>> {

		// Loads once right away and again on every refresh
		val refreshLoading = (refreshTrigger as? ChannelRefreshTrigger)
			?.flow?.let { merge(flowOf(Unit), it) } ?: emptyFlow()

		// transformLatest cancels a load that is still running when a new refresh arrives, so only
		// the newest load reports its outcome.
		val loadingFlow: Flow<LoadingState> = refreshLoading.transformLatest {
			emit(LoadingState.Loading)

			val result = loadData()
			if (result.isSuccess) {
				emit(LoadingState.Success)
			}

			val throwable = result.exceptionOrNull()
			if (throwable != null) {
				emit(LoadingState.Failure(throwable))
			}
		}

		// A successful load with null observed data stays Loading until a value arrives.
		// distinctUntilChanged drops repeats, and the data classes compare by value.
		return combine<T?, LoadingState, LoadResult<T?>>(observeData, loadingFlow) { data, state ->
			when (state) {
				is LoadingState.Loading -> loading(data)
				is LoadingState.Failure -> failure(data, state.throwable)
				is LoadingState.Success ->
					if (data == null) loading(null)
					else success(data)
			}
		}
			.distinctUntilChanged()
	}
}
