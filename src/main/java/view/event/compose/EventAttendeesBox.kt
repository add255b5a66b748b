/*
 * Shows the chosen event attendees as chips inside a bordered box, plus a reusable chip for one
 * profile that can offer removal. EventAttendeesBox passes null as the removal callback, so its
 * chips have no close icon and ignore clicks. A full-size overlay is drawn over the chips and
 * sends taps anywhere in the box to the registration-screen callback. EventUserChip bases both its
 * selected look and its trailing icon on whether it was given a removal callback.
 */
package view.event.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.google.accompanist.flowlayout.FlowRow
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.Chip
import app.ixretec.compose.InputLabel
import app.ixretec.compose.profileListItemThumbnail
import androidx.compose.runtime.currentComposer

/**
 * Shows every item of selectedAttendees in set iteration order. An empty set leaves only the label
 * and an empty box at least 60dp tall, which can still be tapped.
 */
@Composable
fun EventAttendeesBox(
    selectedAttendees: Set<ProfileListItem>,
    onShowAttendeesRegistrationScreen: () -> Unit,
) {
    Column(
        modifier = Modifier.wrapContentSize()
    ) {
        InputLabel(stringResource(R.string.event_edit_registered_attendees_label))

        // The border uses onSurface at disabled alpha so the box looks like an outlined input
        // field. Padding comes after the border, so the 8dp inset sits inside the outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .border(
                    1.dp,
                    MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
                    RoundedCornerShape(4.dp)
                )
                .padding(8.dp)
        ) {
            // FlowRow wraps the chips onto new lines with 4dp gaps in both directions, so the box
            // grows past its 60dp minimum height as needed.
            FlowRow(mainAxisSpacing = 4.dp, crossAxisSpacing = 4.dp) {
                selectedAttendees.forEach {
                    // Passing null for onRemove keeps these chips unselected, without a close
                    // icon, and inert on click.
                    EventUserChip(it, null)
                }
            }

            // Overlay that makes the whole box open the registration screen on tap
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .clickable { onShowAttendeesRegistrationScreen() }
            )
        }
    }
}

/**
 * The chip's onClick is the only path to onRemove. With a callback the chip is shown selected and
 * gets a close icon; without one, a click does nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EventUserChip(
    user: ProfileListItem,
    onRemove: ((ProfileListItem) -> Unit)? = null,
) {
    // filterChipColors gets the same background and content colors for enabled and disabled
    // states, so those states look the same.
    Chip(
        modifier = Modifier.padding(horizontal = 2.dp),
        onClick = { onRemove?.invoke(user) },
        selected = onRemove != null,
        colors = ChipDefaults.filterChipColors(
            backgroundColor = IxretecTheme.colors.outlineVariant,
            contentColor = MaterialTheme.colors.onSurface,
            disabledBackgroundColor = IxretecTheme.colors.outlineVariant,
            disabledContentColor = MaterialTheme.colors.onSurface,
        ),
        leadingIcon = {
            Box(modifier = Modifier.padding(6.dp)) {
                profileListItemThumbnail(user, Profile.Size.SMALL, null, currentComposer, 0, 4)
            }
        },
        trailingIcon = {
            if (onRemove != null) {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(top = 2.dp),
                    painter = painterResource(id = com.ixretec.ixretec.R.drawable.ic_close_24dp),
                    contentDescription = "backIcon"
                )
            }
        },
    ) {
        // A null title falls back to an empty string. The title goes through
        // HtmlUtils.htmlWithBullets, is flattened to plain text with toString, and is cut to one
        // line.
        Text(
            text = HtmlUtils.htmlWithBullets(user.title.orEmpty()).toString(),
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
    }
}
