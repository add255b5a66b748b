/*
 * Abstracts a media player behind plain Kotlin lambdas and a readable PlayerState, so code can
 * drive playback without platform listener types.
 */
package chat.audio

import java.io.IOException

interface MediaPlayerApi{

    fun getDuration() : Int

    fun getCurrentPosition() : Int

    fun setOnPreparedListener(listener: () -> Unit)

    @Throws(IOException::class, IllegalArgumentException::class, SecurityException::class, IllegalStateException::class)
    fun setDataSource(path: String)

    @Throws(IllegalStateException::class)
    fun seekTo(msec: Int)

    /**
     * The listener gets two integer error codes and returns whether it handled the error.
     */
    fun setOnErrorListener(listener: (Int, Int) -> Boolean)

    fun setOnCompletionListener(listener: () -> Unit)

    @Throws(IllegalStateException::class)
    fun prepareAsync()

    @Throws(IllegalStateException::class)
    fun pause()

    @Throws(IllegalStateException::class)
    fun start()

    fun reset()

    fun release()

    val state : PlayerState

    @Throws(IllegalStateException::class, IllegalArgumentException::class)
    fun setPlaybackSpeed(value : Float)
}
