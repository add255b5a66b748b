/*
 * Wraps an Android MediaPlayer that the supplied builder creates lazily, and records the effect of
 * each call in state so callers can read the player's phase without querying it. Each method that
 * touches the player, except release, goes through getOrCreatePlayer. Platform callbacks update
 * state first and then call the optional Kotlin listeners, which are read at callback time and so
 * can be replaced at any point.
 */
package chat.audio

import io.getstream.log.taggedLogger
import android.media.MediaPlayer
import java.io.IOException

class NativeMediaPlayer(private val builder: () -> MediaPlayer) : MediaPlayerApi {

    private val logger = this.taggedLogger("Chat:NativeMediaPlayer")

    private var player: MediaPlayer? = null
    private var onErrorListener: ((Int, Int) -> Boolean)? = null
    private var onCompletionListener: (() -> Unit)? = null
    private var onPreparedListener: (() -> Unit)? = null
    /**
     * Starts as END because no MediaPlayer exists yet; getOrCreatePlayer moves it to IDLE when it
     * builds one.
     */
    override var state: PlayerState = PlayerState.END

    private val playerErrorCallback: MediaPlayer.OnErrorListener =
        MediaPlayer.OnErrorListener { _, what, extra ->
            handleError(what, extra)
        }

    private val playerPreparedCallback: MediaPlayer.OnPreparedListener =
        MediaPlayer.OnPreparedListener { handlePrepared() }

    private val playerCompletionCallback: MediaPlayer.OnCompletionListener =
        MediaPlayer.OnCompletionListener {
            handleCompletion()
        }

    private fun handleCompletion() {
        state = PlayerState.PLAYBACK_COMPLETED
        onCompletionListener?.invoke()
    }

    /**
     * Records ERROR before forwarding, and returns false when no listener is set. On Android a
     * false return makes MediaPlayer also fire completion, so state then ends as
     * PLAYBACK_COMPLETED.
     */
    private fun handleError(what: Int, extra: Int): Boolean {
        state = PlayerState.ERROR
        return (onErrorListener?.invoke(what, extra) ?: false)
    }

    private fun handlePrepared() {
        state = PlayerState.PREPARED
        onPreparedListener?.invoke()
    }

    private fun clearListeners(player: MediaPlayer): MediaPlayer {
        player.setOnErrorListener(null)
        player.setOnPreparedListener(null)
        player.setOnCompletionListener(null)

        return player
    }

    /**
     * Returns the current player, or builds one, attaches listeners, stores it and sets IDLE, so
     * any call after release starts a fresh player.
     */
    private fun getOrCreatePlayer(): MediaPlayer {
        return player ?: let {
            builder.invoke()
                .let(::attachListeners)
                .also { this.player = it }
                .also { this.state = PlayerState.IDLE }
        }
    }

    private fun attachListeners(player: MediaPlayer): MediaPlayer {
        player.setOnErrorListener(playerErrorCallback)
        player.setOnPreparedListener(playerPreparedCallback)
        player.setOnCompletionListener(playerCompletionCallback)

        return player
    }

    override fun getDuration(): Int {
        return getOrCreatePlayer().duration
    }

    override fun getCurrentPosition(): Int {
        return getOrCreatePlayer().currentPosition
    }

    override fun setOnPreparedListener(listener: () -> Unit) {
        onPreparedListener = listener
    }

    @Throws(IOException::class, IllegalArgumentException::class, SecurityException::class, IllegalStateException::class)
    override fun setDataSource(path: String) {
        // State becomes INITIALIZED only if setDataSource returns; if it throws, state keeps its
        // previous value.
        getOrCreatePlayer().setDataSource(path).also { state = PlayerState.INITIALIZED }
    }

    @Throws(IllegalStateException::class, IllegalArgumentException::class)
    override fun setPlaybackSpeed(value: Float) {
        getOrCreatePlayer().apply {
            // Reads the current params and replaces only the speed, so other playback settings are
            // kept.
            playbackParams = playbackParams.setSpeed(value)
        }
    }

    @Throws(IllegalStateException::class)
    override fun seekTo(msec: Int) {
        getOrCreatePlayer().seekTo(msec)
    }

    override fun setOnErrorListener(listener: (Int, Int) -> Boolean) {
        onErrorListener = listener
    }

    override fun setOnCompletionListener(listener: () -> Unit) {
        onCompletionListener = listener
    }

    @Throws(IllegalStateException::class)
    override fun prepareAsync() {
        // Marks PREPARING at once; PREPARED is set only later, when the prepared callback runs.
        getOrCreatePlayer().prepareAsync().also { state = PlayerState.PREPARING }
    }

    @Throws(IllegalStateException::class)
    override fun pause() {
        getOrCreatePlayer().pause().also { state = PlayerState.PAUSED }
    }

    override fun release() {
        // With no player the chain stops and state is unchanged; otherwise listeners are cleared,
        // the player is released, state becomes END and the reference is dropped.
        player?.apply(::clearListeners)?.release()?.also { state = PlayerState.END }
            ?.also { player = null }
    }

    override fun reset() {
        // Sets IDLE; under Android's player state machine a data source must be set again before
        // preparing.
        getOrCreatePlayer().reset().also { state = PlayerState.IDLE }
    }

    @Throws(IllegalStateException::class)
    override fun start() {
        getOrCreatePlayer().start().also { state = PlayerState.STARTED }
    }

    companion object
}
