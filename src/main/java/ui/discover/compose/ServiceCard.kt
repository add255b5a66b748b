/*
 * Renders service categories for the discover screen. CategorySection shows a category heading
 * above a two-column GridLayout and creates one ServiceCard per service. A ServiceCard stacks
 * three layers: the cropped cover image, a 30% black overlay, and a bottom row holding the icon
 * and the name. The one selected flag passed to CategorySection reaches the label and every card,
 * switching their shimmer placeholders on together. The onClick callback is passed down unchanged,
 * so a tap on any card delivers that card's Service.
 */
package ui.discover.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory
import com.ixretec.ixretec.compose.SIZE
import com.ixretec.ixretec.compose.TYPE
import com.ixretec.ixretec.util.htmlWithBullets
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.Label
import common.DynamicIcon
import unnamed.GridLayout

@Composable
fun CategorySection(
    category: ServiceCategory,
    services: List<Service>,
    selected: Boolean,
    onClick: (Service) -> Unit
) {
    // The column fills the width, spaces the label and the grid by stack.medium, and aligns them
    // to the start.
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(IxretecTheme.spacing.stack.medium), Alignment.Start) {
        // The category name goes through htmlWithBullets and then toString. While selected is
        // true, a shimmer placeholder covers the label.
        Label(
            category.name.htmlWithBullets().toString(),
            Modifier.placeholder(visible = selected, highlight = PlaceholderHighlight.shimmer()),
            (TYPE.PRIMARY),
            (SIZE.NORMAL)
        )
        // The grid callback ignores the item index and only uses the Service to build its card.
        GridLayout(
            items = services,
            columns = 2,
            verticalSpacing = IxretecTheme.spacing.stack.medium,
            horizontalSpacing = IxretecTheme.spacing.inline.medium
        ) { _, s ->
            ServiceCard(s, selected, onClick)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ServiceCard(service: Service, selected: Boolean, onClick: (Service) -> Unit, modifier: Modifier = Modifier) {
    // This is about 16:9, and aspectRatio makes height equal width divided by the ratio. For
    // example, a 320dp-wide card is about 180dp tall.
    val aspectRatio = 1.777f

    // The click handler passes this card's own Service to onClick. A transparent background and
    // zero elevation leave only the image and overlay visible inside the large rounded shape.
    Card(
        onClick = { onClick(service) },
        modifier = modifier
            .aspectRatio(aspectRatio)
            .placeholder(visible = selected, highlight = PlaceholderHighlight.shimmer()),
        shape = IxretecTheme.shapes.roundedCornerLarge,
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    ) {
        // Box draws its children in order, so the overlay sits above the image and the title row
        // sits above both.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Coil loads service.cover asynchronously, and Crop scales the image to fill the card,
            // cutting off whatever overflows.
            Image(
                painter = rememberAsyncImagePainter(service.cover),
                contentDescription = service.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Darkening overlay so the title stays readable on the cover image
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
            )

            // This full-width box is pinned to the bottom-left corner of the card, so the title
            // sits at the card's lower edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                contentAlignment = Alignment.TopStart
            ) {
                // Bottom alignment lines the icon up with the last line of a title that wraps.
                // Large inset padding keeps the row off the card's edges.
                Row(
                    modifier = Modifier.padding(IxretecTheme.spacing.inset.large),
                    horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.small),
                    verticalAlignment = Alignment.Bottom
                ) {
                // DynamicIcon receives the icon, a 16dp size modifier, the service name and the
                // surface colour as positional arguments.
                DynamicIcon(
                    service.icon,
                    Modifier.size(16.dp),
                    service.name,
                    MaterialTheme.colors.surface
                )
                // The surface colour contrasts with the darkened image. fillMaxWidth lets the text
                // take the row width left after the icon.
                Text(
                    service.name.htmlWithBullets().toString(),
                    Modifier.fillMaxWidth(),
                    MaterialTheme.colors.surface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.subtitle1,
                )
            }
        }
        }
    }
}
