/*
 * Renders a channel-picking step as a grid of image tiles, and each tap hands the tapped channel
 * back to the caller. ChannelSelectStepView wraps a GridLayout in StepScaffold, titled from the
 * step's formatted title, and builds one ChannelItem per entry in state.channels. ChannelItem
 * keeps no selection state of its own. It reads channel.isSelected to draw an underline and passes
 * clicks upward, so the caller must supply updated channels for the highlight to move.
 */
package eventwrite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.message_write.compose.Channel
import com.ixretec.ixretec.ui.message_write.compose.ChannelSelectStep
import com.ixretec.ixretec.util.HtmlUtils
import forms.StepScaffold
import unnamed.GridLayout

/**
 * The tile stacks three layers in drawing order: the channel image, a translucent black scrim, and
 * the centered name. Each later Box child paints over the earlier ones.
 */
@Composable
fun ChannelItem(
    channel: Channel,
    onSelectChannel: (channel :Channel) -> Unit
) {
    // Height follows width at 1.5:1, so a 150 dp wide grid cell gives a 100 dp tall tile. The clip
    // rounds the corners of the cropped image too.
    Box(
        modifier = Modifier
            .aspectRatio(1.5f)
            .clip(
                RoundedCornerShape(4.dp)
            )
            .clickable {
                // Only reports the tap. Whether isSelected changes is up to the caller.
                onSelectChannel(channel)
            },
        contentAlignment = Alignment.TopStart
    ) {

        // Coil shows the logo drawable while the image URL loads. Crop scaling fills the tile
        // height and lets the overflow be clipped.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(channel.image?.url)
                    .placeholder(R.drawable.logo)
                    .build()
            ),
            contentDescription = "Channel Image",
            modifier = Modifier
                .fillMaxHeight(),
            contentScale = ContentScale.Crop
        )

        // matchParentSize sizes the scrim to the tile, and 0.3 alpha dims the image so the
        // onPrimary text stays readable.
        Box (
            modifier = Modifier
                .matchParentSize()
                .background(Color.Black.copy(alpha = 0.3f))
        )
        Box(
            modifier = Modifier
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name is run through HtmlUtils.htmlWithBullets and flattened to a plain
                // string, capped at two lines with an ellipsis.
                Text(
                    text = HtmlUtils.htmlWithBullets(channel.name).toString(),
                    modifier = Modifier
                        .drawBehind {
                            // Underline the selected channel along the bottom edge
                            if (channel.isSelected) {
                                // The stroke is centered half its width above the bottom edge so
                                // it stays inside the text bounds. At a density of 2, xW is 4 px
                                // and y is height − 2, so the line covers height − 4 to height.
                                val xW = 2.dp.toPx()
                                drawLine(
                                    color = Color.White,
                                    start = Offset(0f, size.height -xW/2),
                                    end = Offset(size.width, size.height -xW/2),
                                    strokeWidth =xW
                                )
                            }
                        },
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                )
            }
        }
    }
}

@Composable
fun ChannelSelectStepView(
    state: ChannelSelectStep,
    columns: Int = 2,
    onChannelSelected: (Channel) -> Unit
) {
    // Uses empty title text when the formatted title is null.
    StepScaffold(
        text = state.title.let {
            it.formatString(LocalContext.current)
        } ?: ""
    ) {
        // The same gap is used between rows and between columns.
        val spacing = 16.dp

        // The cell index is ignored, and each channel maps to one tile.
        GridLayout(
            items = state.channels,
            columns = columns,
            verticalSpacing = spacing,
            horizontalSpacing = spacing,
        ) { _, channel ->
            ChannelItem(channel = channel, onSelectChannel = onChannelSelected)
        }
    }
}
