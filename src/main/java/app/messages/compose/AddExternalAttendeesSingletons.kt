package app.messages.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.adapter.ProfileListItem

/**
 * Label lambdas live in an object so every caller passes the same instance, not a new one each
 * time; the suppression keeps the numbered names.
 */
@Suppress("ktlint:standard:value-naming-convention")
object AddExternalAttendeesSingletons {
    /** Label content for a text button. */
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(2132017326))
    }

    /** Label content for a button. */
    val lambda2: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(2132017195))
    }

    /** Shows the dialog with an empty selection and no-op callbacks. */
    private val lambda3: @Composable () -> Unit = {
        val profileList: Set<ProfileListItem> = emptySet()
        AddExternalAttendeesDialog(profileList, { }, { })
    }
}
