/*
 * Turns a search error type into a message string: server errors get their own text, and every
 * other type gets the generic one.
 */
package app.search.state

import androidx.annotation.StringRes
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource

@StringRes
fun toErrorMessageResId(errorType: Resource.ErrorType): Int = when (errorType) {
    Resource.ErrorType.SERVER_ERROR -> R.string.search_server_error
    else -> R.string.search_error
}
