/*
 * Fragment extensions that show a long error snackbar on the fragment's own view, using
 * `error_server` for SERVER_ERROR and `error_network` for every other type.
 */
package app.ui.feedback

import androidx.fragment.app.Fragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar

/**
 * `requireView()` throws when called before the view exists or after it is destroyed.
 */
fun Fragment.showError(errorType: Resource.ErrorType) {
    val message = when (errorType) {
        Resource.ErrorType.SERVER_ERROR -> R.string.error_server
        else -> R.string.error_network
    }
    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
}

/**
 * Requires `resource.error` to be non-null.
 */
fun Fragment.showResourceErrorSnackbar(resource: Resource<*>) = showError(resource.error!!.errorType)
