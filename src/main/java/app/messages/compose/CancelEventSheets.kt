/*
 * Draws a bottom sheet for cancelling an event registration: an optional progress bar, a title, an
 * explanation, an attendee count and list, and a confirm button.
 * CancelEventRegistrationBottomSheet lays out the sheet and passes the attendee set to
 * CancelEventAttendeesList, which draws one row per attendee. Nothing is stored here. Everything
 * shown comes from the parameters and from string resources. The button only calls the caller's
 * callback.
 */
package app.messages.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import app.ixretec.compose.ButtonIxretec
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.V2Profile

@Composable
private fun CancelEventAttendeesList(list: Set<ProfileListItem>) {
    Column {
        // Rows follow the set's iteration order. An empty set draws an empty Column. Because the
        // input is a Set, no two rows hold equal items.
        for (attendee in list) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colors.surface),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.padding(top = 6.dp, end = 4.dp, bottom = 6.dp)) {
                        V2Profile(
                            profile = attendee,
                            profileSize = Profile.Size.SMALL
                        )
                    }
                    // A null title becomes an empty string, so plainText always gets a value and
                    // the row still shows the avatar.
                    val title = attendee.title ?: ""
                    // The result of plainText is turned into a String because this Text takes
                    // plain text.
                    val plainEventTitle = HtmlUtils.plainText(title = title).toString()
                    Text(
                        text = plainEventTitle,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.onSurface,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}

@Composable
internal fun CancelEventRegistrationBottomSheet(
    eventRegistrationAttendees: Set<ProfileListItem>,
    showDivider: Boolean,
    onCancelRegistration: () -> Unit,
) {
    // The context is read during composition so the plural lookup below can reach the resources.
    val context = LocalContext.current
    // The navigation-bar inset padding keeps the button above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        // With no progress value given, the bar is indeterminate. It stretches across the top at
        // 6dp high only when showDivider is true.
        if (showDivider) LinearProgressIndicator(modifier = Modifier
            .fillMaxWidth()
            .height(6.dp))
        // spacedBy puts 14dp between each child below, in addition to their own padding.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                text = stringResource(R.string.sheet_cancel_registration_title),
                modifier = Modifier.padding(top = 24.dp),
                style = MaterialTheme.typography.h6
            )
            Text(
                text = stringResource(R.string.sheet_cancel_registration_explanation),
                modifier = Modifier.padding(bottom = 8.dp),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.body1
            )
            Column {
                // The size is passed twice: first to choose the plural form, then as the format
                // argument. For example, 1 attendee picks the singular form showing 1, and 3 picks
                // the plural form showing 3.
                Text(
                    text = context.resources.getQuantityString(
                        R.plurals.sheet_attendees,
                        eventRegistrationAttendees.size,
                        eventRegistrationAttendees.size
                    ),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.body2
                )
                CancelEventAttendeesList(eventRegistrationAttendees)
            }
            // onCancelRegistration is handed straight to the button. Any cancelling and closing of
            // the sheet is up to the caller.
            ButtonIxretec(
                onClick = onCancelRegistration,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 24.dp)
            ) {

                // The label is parsed as HTML, then turned into a String, so Text shows the plain
                // text in the onError color.
                val spanned = HtmlUtils.fromHtml(
                    stringResource(R.string.sheet_cancel_registration_button_cancel)
                )
                Text(
                    text = spanned.toString(),
                    color = MaterialTheme.colors.onError)

            }
        }
    }

}
