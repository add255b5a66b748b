/*
 * Lays out the event registration bottom sheet as a column of tappable icon-and-label rows that
 * pass taps to the caller's callbacks. The first row is always shown and calls onAddGuests. The
 * second row appears only when the event's isPresent is false and showAddGuests is true, and it
 * calls onManageRegistration. The sheet holds no state and does not close itself.
 */
package view.event.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event

@Composable
fun EventRegistrationBottomSheet(
    event: Event,
    showAddGuests: Boolean,
    onManageRegistration: () -> Unit,
    onAddGuests: () -> Unit,
) {
    // The top corners are clipped to 4dp before the 32dp padding, so the rounding applies to the
    // sheet's outer edge. spacedBy puts 16dp between the rows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // clickable comes after fillMaxWidth, so a tap anywhere across the row's full width
        // triggers it, not only on the icon or text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onAddGuests()
                }
        ) {
            Icon(
                painter = painterResource(id = com.ixretec.ixretec.R.drawable.ic_group_black_24dp),
                contentDescription = "manage submission",
                modifier = Modifier.align(Alignment.CenterVertically)
            )

            Text(
                text = stringResource(R.string.event_registration_guest_registration),
                modifier = Modifier
                    .padding(start = 32.dp)
                    .align(Alignment.CenterVertically),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )
        }
        // Both conditions must hold. For example, isPresent true hides the row whatever
        // showAddGuests is, and isPresent false with showAddGuests false hides it too.
        if (!event.isPresent) {
            if (showAddGuests) {
                // This row adds 16dp of top padding on top of the column's 16dp spacing. The
                // padding comes before clickable, so the extra gap above the row does not respond
                // to taps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .clickable {
                            onManageRegistration()
                        }
                ) {
                    // Unlike the first row's icon, this icon is not centered vertically; only the
                    // text next to it is.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_guest_link),
                        contentDescription = "add guests"
                    )

                    Text(
                        text = stringResource(R.string.event_registration_guest_link_label),
                        modifier = Modifier
                            .padding(start = 32.dp)
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}
