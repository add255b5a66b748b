/*
 * Holds the fixed content slots for the add-attendee screen as shared composable lambdas: a
 * single-line title, a back icon and an upper-cased close label. Each slot is created once, so
 * callers get the same lambda on every recomposition.
 */
package app.messages.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ixretec.ixretec.R

/**
 * Shared composable slots of the add-attendee registration screen.
 */
object AddAttendeeScreenSingletons {
    val titleSlot: @Composable () -> Unit = {
        Text(
            text = androidx.compose.ui.res.stringResource(R.string.sheet_title_search),
            color = MaterialTheme.colors.onSurface,
            maxLines = 1
        )
    }

    val backIconSlot: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(R.drawable.vd_back),
            contentDescription = "backIcon"
        )
    }

    /**
     * Locale.ROOT keeps the upper-casing the same whatever the device language is.
     */
    val textButtonLabelSlot: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Text(
            androidx.compose.ui.res.stringResource(R.string.settings_close)
                .uppercase(java.util.Locale.ROOT)
        )
    }
}
