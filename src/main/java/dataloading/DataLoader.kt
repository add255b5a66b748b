/*
 * Contract for a stream that merges observed data with load progress and reloads on each refresh.
 */
package dataloading

import kotlinx.coroutines.flow.Flow

interface DataLoader<T> {
	fun loadAndObserveData(
			refreshTrigger: RefreshTrigger,
			observeData: Flow<T?>,
			loadData: suspend () -> Result<T?>,
	): Flow<LoadResult<T?>>
}
