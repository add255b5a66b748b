/*
 * Draws a square, clickable group tile. The group image fills the tile and is cropped to fit, with
 * a dark scrim over it and a centred white title of up to two lines. While the data is loading,
 * the tile is disabled and covered by a shimmering placeholder. A click passes the card's onClick
 * action to the given ActionHandler.
 */
package app.homescreen.components

import app.homescreen.actions.ActionHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import app.ixretec.compose.IxretecTheme

/**
 * The Surface overload that takes onClick is marked experimental in Material, so this opt-in is
 * required.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun RenderGroupCard(
    data: Component.GroupCard,
    actionHandler: ActionHandler
) {
    // Both enabled and the placeholder follow isLoading, so a loading card shows shimmer and
    // ignores taps. Half of the small inset on each side gives two adjacent cards a full small
    // inset between them.
    Surface(onClick = {
       handleGroupCardClick(actionHandler, data)
    }, enabled = !data.isLoading, modifier = Modifier.aspectRatio(1f).padding(
        IxretecTheme.spacing.inset.small / 2
    ).placeholder(
        visible = data.isLoading,
        highlight = PlaceholderHighlight.shimmer()
    ), shape = IxretecTheme.shapes.roundedCornerLarge){
        Box(
            contentAlignment = Alignment.Center
        ){

            // Box children are drawn in order, so the image sits beneath the scrim and the title.
            Image(
                painter = coil.compose.rememberAsyncImagePainter(data.image?.url),
                contentDescription = "Group Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            // Darkens the image so the title stays readable
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))
            )

            // The horizontal padding keeps long titles away from the card edges, and text beyond
            // two lines ends in an ellipsis.
            Box(
                modifier = Modifier.fillMaxSize().padding(horizontal = IxretecTheme.spacing.inset.small),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    data.title,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold
                    ),
                )
            }

        }
    }
}

/**
 * This is only reached when the Surface is enabled, which means the card is not loading.
 */
private fun handleGroupCardClick(
    actionHandler: ActionHandler,
    card: Component.GroupCard
    ) {
    actionHandler.handle(card.onClick)

}
