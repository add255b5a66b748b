/*
 * Draws a tappable event card from a Component.EventCard model: an image banner, a title of up to
 * two lines, and optional date and location rows built with IconTextRow. The whole card is the
 * click target, and a tap passes data.onClick to the ActionHandler through handleCardClick. The
 * card is disabled while data.isLoading is true, and the same flag shows shimmer placeholders on
 * the image box, the title and each IconTextRow. IconTextRow receives the whole model but reads
 * only its isLoading flag.
 */
package app.homescreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import app.homescreen.actions.ActionHandler
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import androidx.compose.material.Text
import java.util.Locale

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EventCard(data: Component.EventCard, actionHandler: ActionHandler) {
    // The card is flat and white, with zero elevation and large rounded corners. Setting enabled
    // to !data.isLoading means clicks are ignored until the content has loaded.
    Card(onClick = { handleCardClick(actionHandler, data) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !data.isLoading,
        shape = IxretecTheme.shapes.roundedCornerLarge,
        backgroundColor = Color.White,
        elevation = 0.dp) {
        Column(
            modifier = Modifier
                .padding(IxretecTheme.spacing.inset.small),
            verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.extraLarge)
        ) {
            // The placeholder is on this full-width Box rather than on EventCardImage, so the
            // shimmer spans the box's whole width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(visible = data.isLoading, highlight = PlaceholderHighlight.shimmer())
            ) {
                // The banner title comes from a string resource and is upper-cased with
                // Locale.ROOT, so its casing does not depend on the device locale.
                EventCardImage(
                    image = data.image,
                    title = stringResource(2132017526).uppercase(Locale.ROOT)
                )
            }
            // The inner column adds small top padding on top of the outer column's spacing, which
            // separates the text block further from the image.
            Column(
                modifier = Modifier
                    .padding(top = IxretecTheme.spacing.inset.small),
                verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.extraLarge)
            ) {
                // A long title is cut at two lines and ends in an ellipsis.
                Text(
                    text = data.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .placeholder(visible = data.isLoading, highlight = PlaceholderHighlight.shimmer()),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h4
                )
                // No date row is drawn when data.date is null.
                data.date?.let {
                    IconTextRow(
                        data = data,
                        icon = R.drawable.ic_date,
                        text = it
                    )
                }
                // A blank location is not shown
                data.location
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        IconTextRow(
                            data = data,
                            icon = R.drawable.ic_location,
                            text = it
                        )
                    }
            }
        }
    }
}

/**
 * Passes the card's onClick action to the ActionHandler unchanged.
 */
private fun handleCardClick(
    actionHandler: ActionHandler,
    card: Component.EventCard,
) {
    actionHandler.handle(card.onClick)
}

/**
 * Draws one icon-and-label line, used for both date and location; icon is a drawable resource id,
 * and data is read only for isLoading, which toggles the row's shimmer.
 */
@Composable
fun IconTextRow(data: Component.EventCard, icon: Int, text: String) {
    Row(
        modifier = Modifier
            .placeholder(visible = data.isLoading, highlight = PlaceholderHighlight.shimmer()),
        horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the 20 dp icon as decorative, so screen readers rely on
        // the text beside it.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp),
            tint = IxretecTheme.colors.textSecondary
        )
        // The text is limited to one line with an ellipsis, so a long date or location never
        // wraps.
        Text(
            text = text,
            color = IxretecTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.button
        )
    }
}
