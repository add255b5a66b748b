package fileviewer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.ixretec.compose.IxretecTheme
import coil.compose.SubcomposeAsyncImage
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.ui.homescreen.models.ScreenSize

/**
 * The large image of the file, fitted to the page; a tap toggles the sheet.
 */
@Composable
fun ImageContent(url: File, isSheetVisible: Boolean, onClick: () -> Unit) {
    SubcomposeAsyncImage(
        model = url.resizedUrlLargeOrOriginal,
        contentDescription = url.name,
        contentScale = ContentScale.Fit,
        loading = ImageContentComposables.imageContentLambda,
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onClick),
    )
}

/**
 * Plays a video or audio file with the player's own controls, which show while the sheet is
 * visible; the player is released when the page leaves the composition.
 */
@Composable
fun PlayableMediaContent(file: File, screenSize: ScreenSize, isSheetVisible: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current
    val player = remember(file.id) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(file.url))
            prepare()
        }
    }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    AndroidView(
        factory = { PlayerView(it).apply { this.player = player } },
        update = { it.useController = isSheetVisible || screenSize != ScreenSize.SMALL },
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onClick),
    )
}

/**
 * Shown for files without a preview: the download button fetches the file and opens it in
 * another app.
 */
@Composable
fun UnsupportedPreview(onDownloadClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inset.small),
        ) {
            Button(onClick = onDownloadClick, content = UnsupportedPreviewComposables.downloadButtonLambda)
        }
    }
}
