/*
 * Holds composable lambdas for the message list screen's back icon and its invalid-group warning.
 * The warning notice nests the cancel text lambda as its content, so the notice and any standalone
 * use show the same string.
 */
package ui.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.NoticeView as NoticeViewWithIcon
import com.ixretec.ixretec.R
import com.ixretec.ixretec.view.NoticeView

object MessageListScreenSingletons {
    /**
     * The content description is a fixed literal rather than a string resource, so it is not
     * localized.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back_24dp),
            contentDescription = "back"
        )
    }
    /**
     * Declared before invalidGroupNotice because that property reads it during object
     * initialization.
     */
    val cancelInvalidGroupText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.cancel_invalid_group),
            style = MaterialTheme.typography.bodySmall
        )
    }
    /**
     * Fills the available height on the theme background. NoticeViewWithIcon is the Compose
     * notice, and the warning colour comes from the view-based NoticeView's enum.
     */
    val invalidGroupNotice: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxHeight().background(color = IxretecTheme.colors.background).padding(all = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Reuses cancelInvalidGroupText as the warning text, so the notice shows the
            // cancel_invalid_group string.
            NoticeViewWithIcon(
                color = NoticeView.NoticeColor.WARNING,
                content = cancelInvalidGroupText
            )
        }
    }
}
