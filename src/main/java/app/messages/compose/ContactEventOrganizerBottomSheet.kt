/*
 * Lays out a scrollable screen listing who to contact about an event: first the event's organizer
 * account, then a list of community managers. The public composable draws a heading and a spaced
 * column, then calls the organizer section and the managers section in that order, handing both
 * the same navigation callback. Each person row shows a medium thumbnail beside a name, the event
 * company's name, and an optional phone and email. Tapping a row passes that person's id to the
 * callback. The managers section draws nothing when its list is null, a spinner when it is empty,
 * and rows otherwise.
 */
package app.messages.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.overlayThumbnail
import app.ixretec.compose.profileListItemOverlayThumbnail
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

/**
 * The outer column fills the space and paints the theme background. The inner column scrolls, so
 * the heading and both sections move together when the manager list is taller than the screen.
 */
@Composable
fun ContactEventOrganizerBottomSheet(
    event: Event,
    list: List<ProfileListItem>?,
    onNavigateAccount: (String) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(IxretecTheme.colors.background),
    verticalArrangement = Arrangement.Top,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(R.dimen.default_padding)),
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            text = stringResource(R.string.follow_up_contact_event_organizer),
            style = MaterialTheme.typography.titleLarge,
        )
        // The two sections emit their titles, rows and spinner straight into this column rather
        // than into their own containers. So the 24 dp gap falls between every one of those
        // children, not only between the two sections.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            EventOrganizerContent(event, onNavigateAccount)
            CommunityManagersContent(list, event, onNavigateAccount)
        }
    }
}

@Composable
private fun EventOrganizerContent(
    event: Event,
    onNavigateAccount: (String) -> Unit,
) {
    Text(
        text = stringResource(R.string.event_organizer_title),
        style = MaterialTheme.typography.titleMedium,
    )
    // The account is read once so that the click lambda and the labels below all use the same
    // object.
    val account = event.account
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                onNavigateAccount(account.id)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The helper receives the event's company and the organizer account, with null, the
        // current composer and two zero ints passed as its trailing arguments.
        overlayThumbnail(
            event.company,
            account,
            Profile.Size.MEDIUM, null, currentComposer, 0, 0,
        )
        Column(
            modifier = Modifier.padding(start = 32.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The name goes through htmlWithBullets and then toString, so Text receives a plain
            // String.
            Text(
                text = HtmlUtils.htmlWithBullets(account.name).toString(),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = event.company.name,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.secondary,
            )
            // Each contact line appears only when both contact and that field are non-null. Each
            // line adds another row to this 4 dp-spaced column.
            account.contact?.phone?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
            account.contact?.email?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
        }
    }
}

@Composable
private fun CommunityManagersContent(
    list: List<ProfileListItem>?,
    event: Event,
    onNavigateAccount: (String) -> Unit,
) {
    Text(
        text = stringResource(R.string.community_managers_title),
        style = MaterialTheme.typography.titleMedium,
    )
    when {
        // A null list leaves only the section heading on screen, with no spinner.
        list == null -> {}
        list.isEmpty() -> {
            // Empty list is shown as still loading
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
        else -> {
            // Each manager's row carries 16 dp of bottom padding and also gets the parent column's
            // 24 dp gap. Consecutive rows therefore sit 16 + 24 = 40 dp apart.
            list.forEach {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = 16.dp)
                        .clickable {
                            // The id comes from the list item itself, so tapping a manager
                            // navigates to that manager and not to the organizer.
                            onNavigateAccount(it.id)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    profileListItemOverlayThumbnail(
                        event.company,
                        it,
                        Profile.Size.MEDIUM, null, currentComposer, 0, 0,
                    )
                    Column(
                        modifier = Modifier.padding(start = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // A null title becomes an empty string before formatting, which leaves a
                        // blank title line instead of skipping the Text.
                        Text(
                            text = HtmlUtils.htmlWithBullets(it.title ?: "").toString(),
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // Every manager row shows the event's company name, the same value used in
                        // the organizer row.
                        Text(
                            text = event.company.name,
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.secondary,
                        )
                        // The phone and email lines follow the same null rules as in the organizer
                        // section. The lambdas are named so that `it` still refers to the list
                        // item.
                        it.contact?.phone?.let { phone ->
                            Text(
                                text = phone,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.secondary,
                            )
                        }
                        it.contact?.email?.let { email ->
                            Text(
                                text = email,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.secondary,
                            )
                        }
                    }
                }
            }
        }
    }
}
