package ui.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

/**
 * The icons and the menu label of the channel info top bar, as the channel info screen shows them.
 */
object ChannelInfoComposables {

    private val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }

    private val moreIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
    }

    private val dropdownMenuItemTintedLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.edit_channel), color = MaterialTheme.colors.primary)
    }

    fun getBackIcon(): @Composable () -> Unit = backIcon

    fun getMoreIcon(): @Composable () -> Unit = moreIcon

    fun getDropdownMenuItemTintedLabel(): @Composable RowScope.() -> Unit = dropdownMenuItemTintedLabel
}
