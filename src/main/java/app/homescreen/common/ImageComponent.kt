/*
 * Draws a card's picture area at a fixed 16:9 shape with large rounded corners and a faint tint,
 * then stacks an optional remote image and an optional caption chip in its top-start corner. The
 * Box sets its own size, so the area keeps its height whether or not an image is given or has
 * loaded.
 */
package app.homescreen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import app.ixretec.compose.IxretecTheme
import coil.compose.rememberAsyncImagePainter
import com.ixretec.ixretec.ui.homescreen.models.Image

/**
 * A card's 16:9 picture with a small label on its top start corner, such as the kind of message
 * or "EVENT". Without an image only the label shows, on an empty area of the same size.
 */
@Composable
fun ImageComponent(image: Image?, label: String) {
    // Clipping before the background keeps the faint onSurface tint inside the rounded corners;
    // that tint is what shows while the image loads or when there is none.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clip(IxretecTheme.shapes.roundedCornerLarge)
            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.08f)),
        contentAlignment = Alignment.TopStart,
    ) {
        if (image != null) {
            // Coil loads image.url asynchronously, and Crop fills the whole 16:9 area by cutting
            // the overflowing sides, so no bands of background show beside the picture.
            Image(
                painter = rememberAsyncImagePainter(image.url),
                contentDescription = image.name,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop,
            )
        }
        // An empty label draws nothing, so no dark chip appears. The first padding insets the chip
        // from the corner, and the second pads the text inside the chip's dark background.
        if (label.isNotEmpty()) {
            Text(
                text = label,
                modifier = Modifier
                    .padding(IxretecTheme.spacing.inset.small)
                    .background(Color.Black.copy(alpha = 0.6f), IxretecTheme.shapes.roundedCornerLarge)
                    .padding(horizontal = IxretecTheme.spacing.inset.small),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
