/*
 * Renders the confirmation step of a registration flow: a card with an event summary, the user's
 * note, the selected attendees and, for paid events, per-attendee and total prices.
 * ConfirmationStepView builds the card inside a FormSection and hands the attendee rows to
 * EventAttendeeList with showBackground left at false. EventImageThumbnail is drawn only when the
 * event's first attachment has a large resized URL. Every value comes from the parameters on each
 * recomposition, and no state is kept here apart from the painter that Coil remembers.
 */
package app.registration.steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontWeight

import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.CurrencyFormatter
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.V2Profile
import app.datetime.DateTimeHelper
import ui.form.compose.FormSection


/**
 * selectedMembers.size drives both the plural attendee heading and the total price, so the set
 * passed in should hold exactly the members being registered. A null or empty note is shown as a
 * dash.
 */
@Composable
public fun ConfirmationStepView(event: Event, selectedMembers: Set<ProfileListItem>, userNoteText: String? = null) {
    // The context is read once during composition and used for the date range and the plural
    // quantity string, which both go through Android resources.
    val context = LocalContext.current
    FormSection(
        title = stringResource(id = R.string.registration_title_confirmation)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colors.surface,
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .padding(all = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Only the first attachment is considered, and its large resized URL is
                        // used. If the list is null or empty, or that entry has no large URL, no
                        // thumbnail is drawn.
                        val largeUrl = event.attachments?.getOrNull(0)?.resizedUrlLarge
                        largeUrl?.let {
                            EventImageThumbnail(it)
                        }
                        // The 12dp start padding is added only when a thumbnail precedes the text,
                        // so without an image the text starts flush with the card's padding.
                        Column(
                            modifier = largeUrl?.let {
                                Modifier.padding(start = 12.dp)
                            } ?: Modifier,
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The title goes through HtmlUtils and is turned into a plain String,
                            // so any styling spans in that result are dropped. A null title
                            // becomes an empty string.
                            Text(
                                text = HtmlUtils.htmlWithBullets(event.title ?: "").toString(),
                                style = MaterialTheme.typography.h3
                            )

                            val start = event.startDateTime
                            val end = event.endDateTime
                            // The helper is told whether times apply, which is false for full-day
                            // events.
                            val isTimed = !event.isFullDayEvent
                            val dateText = DateTimeHelper.formatOffsetRange(context, start, end, isTimed)
                            Text(
                                text = dateText,
                                color = IxretecTheme.colors.textSecondary,
                                style = MaterialTheme.typography.overline
                            )

                            Text(
                                text = HtmlUtils.htmlWithBullets(event.place ?: "").toString(),
                                color = IxretecTheme.colors.textSecondary,
                                style = MaterialTheme.typography.overline
                            )
                        }
                    }

                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.registration_note_label),
                            color = IxretecTheme.colors.textSecondary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.button
                        )

                        // Both null and "" fall back to "-" so the label never sits above a blank
                        // line. In the else branch the smart cast makes userNoteText non-null.
                        val displayText = if (userNoteText.isNullOrEmpty()) "-" else userNoteText
                        Text(
                            text = displayText,
                            color = MaterialTheme.colors.onSurface,
                            style = MaterialTheme.typography.body1
                        )
                    }

                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        color = colorResource(R.color.gr70),
                        thickness = 1.dp
                    )

                    Column {
                        // The count is passed twice: first to pick the plural form and then as the
                        // format argument. For example, 1 selects the singular form and fills its
                        // placeholder with 1.
                        Text(
                            text = context.resources.getQuantityString(
                                R.plurals.registration_attendees,
                                selectedMembers.size,
                                selectedMembers.size
                            ),
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = IxretecTheme.colors.textSecondary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.button
                        )

                        EventAttendeeList(selectedMembers, event)

                        // The divider and total row exist only when event.isPaid() is true.
                        if (event.isPaid()) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth().padding(vertical = 8.dp),
                                color = colorResource(R.color.gr70),
                                thickness = 1.dp
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Text(
                                    text = stringResource(R.string.registration_total),
                                    color = MaterialTheme.colors.onSurface,
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.body1
                                )

                                // The total is the attendee count times the unit price parsed from
                                // its string value. A missing or unparsable value counts as 0.0.
                                // For example, 3 members at "12.50" gives 37.5.
                                val result = selectedMembers.size * (event.pricing.pricePerUnit?.value?.toDoubleOrNull() ?: 0.00)
                                val currency = event.pricing?.pricePerUnit?.currency
                                // With a currency, the total goes through CurrencyFormatter.
                                // Without one, the raw Double's toString is shown, such as "37.5".
                                val price = currency?.let {
                                    CurrencyFormatter.format(result, it)
                                } ?: result.toString()

                                Text(
                                    text = price,
                                    color = MaterialTheme.colors.onSurface,
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.body1
                                )

                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Emits one row per member in the set's iteration order, with the profile image, the one-line
 * title and, for priced paid events, the unit price at the end. showBackground paints each row in
 * the surface colour.
 */
@Composable
public fun EventAttendeeList(
    selectedMembers: Set<ProfileListItem>,
    event: Event,
    showBackground: Boolean = false
) {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        selectedMembers.forEach { item ->
            Row(
                modifier = Modifier.fillMaxWidth().run {
                    // run keeps the fillMaxWidth chain and appends the background only when it is
                    // requested.
                    if (showBackground) background(MaterialTheme.colors.surface) else this
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the avatar and name all width left after the price, so a long
                // name is ellipsized on one line instead of pushing the price off the row.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.padding(top = 6.dp, end = 4.dp, bottom = 6.dp)
                    ) {
                        V2Profile(item, Profile.Size.EXTRA_SMALL)
                    }
                    Text(
                        text = HtmlUtils.htmlWithBullets(item.title ?: "").toString(),
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )
                }
                // The per-attendee price is only shown when the event has a unit price
                if (event.isPaid() && event.pricing?.pricePerUnit != null) {
                    // Each row shows the full unit price, not a share of the total. A missing or
                    // unparsable value is shown as 0.0.
                    val price = (event.pricing?.pricePerUnit?.value?.toDoubleOrNull() ?: 0.00).let {
                        val currency = event.pricing?.pricePerUnit?.currency
                        if (currency != null)
                            // If the formatter returns null, the plain number string is shown
                            // instead.
                            CurrencyFormatter.format(it, currency) ?: it.toString()
                        else
                            it.toString()
                    }

                    Text(text = price)
                }
            }
        }
    }
}

/**
 * Draws a fixed 72dp square cropped to fill and clipped to 6dp rounded corners. Coil's
 * rememberAsyncImagePainter loads the URL asynchronously and keeps the painter across
 * recompositions for the same URL.
 */
@Composable
private fun EventImageThumbnail(imageUrl: String) {
    val thumbnailSize = 72.dp
    val cornerRadius = 6.dp
    Image(
        painter = coil.compose.rememberAsyncImagePainter(imageUrl),
        contentDescription = "image event thumbnails",
        modifier = Modifier
            .size(thumbnailSize)
            .clip(RoundedCornerShape(cornerRadius)),
        contentScale = ContentScale.Crop
    )
}
