package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer

// Remembers the current playback position, then releases the player.
class PlayerReleaseEffect(
    private val player: ExoPlayer,
    private val position: MutableLongState,
) : DisposableEffectResult {
    override fun dispose() {
        // The position is read before release so the last playback point is what gets saved.
        savePlaybackPosition(position, player.currentPosition)
        player.release()
    }
}
