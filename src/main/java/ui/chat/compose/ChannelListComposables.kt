/*
 * Provides a composable row-content lambda that shows the localized logout string as text, usable
 * as a button's content slot.
 */
package ui.chat.compose

import com.ixretec.ixretec.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ChannelListComposables {
    val buttonLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(id = R.string.logout))
    }
}
