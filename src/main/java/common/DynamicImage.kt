/*
 * Shows a 16:9 picture for an optional image model, or a gradient placeholder card when there is
 * no image. DynamicImage picks the path: with an image it loads the URL asynchronously through
 * Coil's painter, and without one it hands the caller's text to PlaceholderImage. Both paths clip
 * to the theme's medium rounded corner, so the two cards have the same shape.
 */
package common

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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.ixretec.ixretec.ui.homescreen.models.Image as HomeImage
import app.ixretec.compose.IxretecTheme

/**
 * Dynamic image component that shows API-provided images
 * Falls back to a placeholder when no image is given
 */
@Composable
fun DynamicImage(
    image: HomeImage?,
    placeholderText: String
) {
    // The null check is the only switch between the two paths; an image whose URL fails to load
    // still takes this branch rather than the placeholder.
    if (image != null) {
        // Use real image from API
        val painter = rememberAsyncImagePainter(model = image.url)
        // Unlike the placeholder, this has no fillMaxWidth, so its width comes from the parent's
        // constraints. FillHeight scales the bitmap to the box height, which can crop the sides or
        // leave gaps depending on the source aspect ratio.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .clip(IxretecTheme.shapes.roundedCornerMedium),
            contentScale = ContentScale.FillHeight
        )
    } else {
        // Show placeholder with custom text
        PlaceholderImage(placeholderText)
    }
}

/**
 * Placeholder image component for when no image is available
 */
@Composable
fun PlaceholderImage(
    placeholderText: String?
) {
    // Compose resolves the infinite gradient offsets to the drawn size, so the gradient runs from
    // bottom-left to top-right. The Text below sets its own BottomStart alignment, overriding the
    // Box's Center. When the text is null, only the gradient is drawn.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clip(IxretecTheme.shapes.roundedCornerMedium)
            .background(
                // Diagonal gradient background
                Brush.linearGradient(
                    colors = listOf(
                        Color.Magenta.copy(alpha = 0.8f),
                        MaterialTheme.colors.secondaryVariant.copy(alpha = 0.8f)
                    ),
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // Placeholder text overlay
        placeholderText?.let { text ->
            Text(
                text = text.uppercase(),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = IxretecTheme.spacing.inset.large, bottom = 12.dp),
                color = MaterialTheme.colors.surface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h2
            )
        }
    }
}
