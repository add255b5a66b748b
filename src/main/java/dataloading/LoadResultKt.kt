/*
 * Shorthand builders that return each LoadResult case typed as the sealed interface.
 */
package dataloading

fun <T> loading(data: T?): LoadResult<T> = LoadResult.Loading(data)
fun <T> failure(data: T?, throwable: Throwable): LoadResult<T> = LoadResult.Failure(data, throwable)
fun <T> success(data: T?): LoadResult<T> = LoadResult.Success(data)
