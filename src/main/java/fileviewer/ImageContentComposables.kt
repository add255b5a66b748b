/*
 * Provides the loading slot for a Coil SubcomposeAsyncImage. While the painter is in the Loading
 * state, a box covering the image's bounds shows a shimmering placeholder.
 */
package fileviewer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * Shimmering placeholder shown while an image is loading.
 */
object ImageContentComposables {

    /**
     * matchParentSize is available because SubcomposeAsyncImageScope is a BoxScope. visible is
     * fixed to true because Coil calls this slot only while loading.
     */
    val imageContentLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(
            modifier =
                Modifier
                    .matchParentSize()
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
        )
    }
}
