package app.messages.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.adapter.ProfileListItem

/**
 * Label lambdas live in an object so every caller passes the same instance, not a new one each
 * time.
 */
object AddExternalAttendeesSingletons {
    /** Label content for a text button. */
    val textButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(2132017326))
    }

    /** Label content for a button. */
    val buttonLabel: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(2132017195))
    }

    /** Shows the dialog with an empty selection and no-op callbacks. */
    private val emptyDialogPreview: @Composable () -> Unit = {
        val profileList: Set<ProfileListItem> = emptySet()
        AddExternalAttendeesDialog(profileList, { }, { })
    }
}
