/*
 * Wraps the app's shared Chip so that it gets a close icon as its trailing icon. Tapping the chip
 * and tapping the icon run separate callbacks.
 */
package app.registration.steps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.ixretec.ixretec.R

/** A chip that [onClick] selects; its close icon calls [dismissProvider]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Chip(
    onClick: () -> Unit,
    dismissProvider: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {},
) {
    // The icon has its own clickable, so a tap on it calls dismissProvider rather than onClick. It
    // has no contentDescription, so accessibility services get no label for it.
    app.ixretec.compose.Chip(
        onClick = onClick,
        modifier = modifier,
        trailingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = dismissProvider),
            )
        },
        content = content,
    )
}
