/*
 * Plays the media at a file's URL in an ExoPlayer shown through a Media3 PlayerView, inside a
 * column whose background animates to black while focused, and a tap on the video area calls
 * onToggleFocus. The player and a saveable position state are both keyed on the URL, so a new URL
 * builds a fresh player that starts at zero. The position is written at ON_STOP and again when the
 * player effect is disposed, which saves and then releases the player, and it is read only once,
 * when a new player seeks at creation.
 */
package unnamed

import androidx.annotation.OptIn
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.ui.homescreen.models.ScreenSize
import app.ixretec.compose.IxretecTheme
import android.content.Context

@Composable
fun Media3AndroidView(
    player: ExoPlayer?,
    screenSize: ScreenSize,
) {
    // On SMALL screens the view takes the full width at a 16:9 ratio, so a width of 360dp gives a
    // height of 202.5dp; other sizes fill the available space.
    val modifier =
        if (screenSize == ScreenSize.SMALL) {
            Modifier
                .fillMaxWidth()
                .aspectRatio(16 / 9f)
        } else {
            Modifier.fillMaxSize()
        }
    // The factory runs once to create the PlayerView, while update runs on recomposition and
    // rebinds the player, so a player rebuilt for a new URL reaches the existing view.
    AndroidView(
        factory = { context ->
            createPlayerView(player, context)
        },
        update = { playerView: PlayerView ->
            bindPlayerView(player, playerView)
        },
        modifier = modifier,
    )
}

private fun createPlayerView(
    player: ExoPlayer?,
    context: Context,
) = PlayerView(context).apply {
    this.player = player
    // The buffering spinner shows only while buffering with playWhenReady set.
    this.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
}

private fun bindPlayerView(
    player: ExoPlayer?,
    playerView: PlayerView,
) {
    playerView.player = player
    playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
}

@OptIn(UnstableApi::class)
@Composable
fun PlayableMediaContent(
    file: File,
    screenSize: ScreenSize,
    isFocused: Boolean,
    onToggleFocus: () -> Unit,
) {
    val context = LocalContext.current

    // Keying on the URL resets the position to 0 when a different file is shown.
    val playbackPosition = rememberSaveable(file.url) { createPositionState() }

    val player =
        remember(file.url) {
            ExoPlayer
                .Builder(context)
                .build()
                .apply {
                    setMediaItem(MediaItem.fromUri(file.url))
                    prepare()
                    // Seeks to the saved position, so a recreated screen resumes where it stopped;
                    // a new URL starts at 0.
                    seekTo(getSavedPosition(playbackPosition))
                    playWhenReady = true
                }
        }

    // Keyed on the player, so when the URL changes the old player's position is saved into the
    // state it was given and that player is released.
    DisposableEffect(player) {
        createPlayerEffect(player, playbackPosition)
    }

    // Stores the position when the screen stops, which comes before its state is saved, so a
    // recreation restores where playback was.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        savePlaybackPosition(playbackPosition, player.currentPosition)
    }

    val animatedBackground by animateColorAsState(
        targetValue = if (isFocused) Color.Black else IxretecTheme.colors.background,
        animationSpec = tween(durationMillis = if (isFocused) 300 else 150),
    )

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(animatedBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .pointerInput(Unit) {
                        // A tap anywhere in the box, not only on the video, toggles focus.
                        detectTapGestures(
                            onTap = { onToggleFocus() },
                        )
                    },
            contentAlignment = Alignment.Center,
        ) {
            Media3AndroidView(
                player = player,
                screenSize = screenSize,
            )
        }
    }
}

private fun createPositionState(): MutableLongState = mutableLongStateOf(0L)

private fun getSavedPosition(positionState: MutableLongState): Long = positionState.longValue

private fun setSavedPosition(
    positionState: MutableLongState,
    position: Long,
) {
    positionState.longValue = position
}

private fun DisposableEffectScope.createPlayerEffect(
    player: ExoPlayer,
    positionState: MutableLongState,
): DisposableEffectResult = PlayerReleaseEffect(player, positionState)

/**
 * This is not private because PlayerReleaseEffect, in another file, calls it on dispose.
 */
fun savePlaybackPosition(
    positionState: MutableLongState,
    position: Long,
) {
    setSavedPosition(positionState, position)
}
