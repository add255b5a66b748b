/*
 * Holds ready-made composable lambdas: two that fill a button row and one that shows a chip whose
 * handlers do nothing. As vals on an object, each lambda is created once and shared by every
 * caller.
 */
package app.registration.steps

import app.ixretec.compose.IxretecTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R

object OngoingRegistrationComposables {

    /**
     * The RowScope receiver lets this be passed straight into a button's content slot. The lock
     * icon is tinted with the theme's secondary text colour, and the label starts 6dp after it.
     */
    val outlinedButtonContent: @Composable (RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_lock),
            contentDescription = "icon lock",
            tint = IxretecTheme.colors.textSecondary,
        )
        Text(
            text = stringResource(R.string.requires_wallet),
            modifier = Modifier.padding(start = 6.dp),
        )
    }


    val buttonContent: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.admin_registration_confirm_registration))
    }

    /**
     * Both handlers are empty, so the chip is displayed but reacts to neither clicks nor
     * dismissal. Internal visibility keeps it within this module.
     */
    internal val emptyCallbacksLambda: @Composable () -> Unit = {
        Chip(
            onClick = { /* no-op */ },
            dismissProvider = { /* no-op */ }
        )
    }

}
