/*
 * Maps an exception to the string resource shown to the user, checking types in order so the first
 * matching branch wins. `UnexpectedException` and every type not listed share `error_unexpected`.
 */
package app.ui.feedback

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.utils.ForbiddenException
import com.ixretec.ixretec.api.utils.NetworkErrorException
import com.ixretec.ixretec.api.utils.NotFoundException
import com.ixretec.ixretec.api.utils.ServerErrorException
import com.ixretec.ixretec.api.utils.UnexpectedException

fun Throwable.errorMessageRes(): Int {
    return when (this) {
        is ForbiddenException -> R.string.not_authorized_message
        is NotFoundException -> R.string.error_not_found
        is ServerErrorException -> R.string.error_server
        is NetworkErrorException -> R.string.error_network
        is UnexpectedException -> R.string.error_unexpected
        else -> R.string.error_unexpected
    }
}
