/*
 * Holds reusable composable icon lambdas, each pairing a drawable with a localized content
 * description; both use the same drawable resource id and differ only in description.
 */
package ui.chat.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object ComposableSingletons {
    val locationRationaleIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231477),
            contentDescription = stringResource(R.string.title_location_rationale)
        )
    }
    val addIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231477),
            contentDescription = stringResource(R.string.add)
        )
    }
}
