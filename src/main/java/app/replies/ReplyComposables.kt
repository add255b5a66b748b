/*
 * Holds reusable Compose lambdas for a replies section; bodyContent and buttonContent each wrap an
 * unthemed lambda, the title text or the arrow icon with reply label, in IxretecTheme.
 */
package app.replies

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState

internal object ReplyComposables {

    /**
     * dividerContent is read only when this lambda runs, after the object has initialized it.
     */
    val bodyContent: @Composable () -> Unit = @Composable {
        IxretecTheme(content = dividerContent)
    }

    val dividerContent: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.replies_title),
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * Colors come from MaterialTheme, so this needs a theme around it, as buttonContent supplies.
     */
    val iconContent: @Composable () -> Unit = @Composable {
        EmptyState(
            iconRes = R.drawable.ic_arrow_forward_black_24dp,
            iconSize = 24.dp,
            iconTint = MaterialTheme.colors.onBackground,
            null,
            stringResource(R.string.oa_reply)
        )
    }

    val buttonContent: @Composable () -> Unit = @Composable {
        IxretecTheme(content = iconContent)
    }
}
