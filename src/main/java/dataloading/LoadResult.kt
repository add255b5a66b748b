/*
 * Load states, each carrying the latest observed data; Failure also carries the error.
 */
package dataloading

sealed interface LoadResult<T> {
	data class Loading<T>(
			val data: T?,
	) : LoadResult<T>

	data class Success<T>(
			val data: T?,
	) : LoadResult<T>

	data class Failure<T>(
			val data: T?,
			val throwable: Throwable,
	) : LoadResult<T>
}
