/*
 * Provides one shared composable button label that shows a string resource as text, so every
 * caller reuses the same lambda instance.
 */
package app.messages.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object CancelEventRegistrationSingletons {
    /** Label content for a button. */
    val buttonLabel: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(2132017331))
    }
}
