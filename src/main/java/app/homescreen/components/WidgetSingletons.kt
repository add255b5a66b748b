/*
 * Keeps two button-content lambdas as fields of one object. Each has a RowScope receiver, so it
 * has to be invoked inside a row-based slot. One draws a label with a trailing arrow icon, and the
 * other draws nothing.
 */
package app.homescreen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ixretec.compose.IxretecTheme
import com.ixretec.ixretec.R

object WidgetSingletons {

    /**
     * The icon reuses the label string as its content description, and a small start inset
     * separates it from the text.
     */
    val secondaryTextButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.branded_shop_all_products))
            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = stringResource(R.string.branded_shop_all_products),
                modifier = Modifier.padding(
                    start = IxretecTheme.spacing.inset.small
                )
            )
        }

    val emptyContent: @Composable RowScope.() -> Unit =
        {
            // No content
        }
}
