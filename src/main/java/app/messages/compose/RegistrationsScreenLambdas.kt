/*
 * Holds fixed composable slots: a title text and a back-arrow icon, both loaded from app resources
 * when composed. As object fields, each lambda is created once and shared by every caller.
 */
package app.messages.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object RegistrationsScreenLambdas {
    val titleContent: @Composable () -> Unit =
        { Text(stringResource(id = R.string.your_registrations)) }

    val backIconContent: @Composable () -> Unit =
        { Icon(painter = painterResource(id = R.drawable.ic_arrow_back_24px), contentDescription = "backIcon") }
}
