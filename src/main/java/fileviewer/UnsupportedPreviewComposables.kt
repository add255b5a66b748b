/*
 * Supplies the content for the unsupported-file preview: the inner row of a download button and a
 * wrapper that shows UnsupportedPreview.
 */
package fileviewer

import com.ixretec.ixretec.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ixretec.compose.IxretecTheme

/**
 * Composable lambdas used by the unsupported file preview.
 */
object UnsupportedPreviewComposables {

    /**
     * Runs in RowScope, so the icon and label sit side by side. The theme's small inset is the gap
     * between them, and the icon is tinted with the surface color instead of onSurface.
     */
    val downloadButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.share_24),
            contentDescription = "download button",
            modifier = Modifier.padding(end = IxretecTheme.spacing.inset.small),
            tint = MaterialTheme.colors.surface,
        )
        Text(text = stringResource(R.string.file_viewer_download_button))
    }

    /**
     * Wraps UnsupportedPreview in a no-argument composable so it can be passed where a plain
     * content slot is expected, with an empty click handler.
     */
    val unsupportedPreviewLambda: @Composable () -> Unit = {
        UnsupportedPreview(onDownloadClick = {})
    }
}
