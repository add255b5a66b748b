/*
 * Drives NativeMediaPlayer, given a factory for plain MediaPlayer instances, through Robolectric's
 * ShadowMediaPlayer, where each data source is registered with a duration, a preparation delay and
 * any scripted failures. Simulated time moves only when idleFor runs the main looper, so each
 * state assertion sits at a known point of playback time. One test plays a message to its end and
 * checks the states and the order of listener calls. The other makes loading fail and then makes
 * playback fail, reusing one player after reset.
 */
package chat.audio

import android.app.Application
import android.media.MediaPlayer
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration

/** J33, voice: a voice message played through the chat's player, on Robolectric's media player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeMediaPlayerTest {
    private val voice = "https://cdn.example.com/voice/hello.aac"

    /**
     * Runs the main looper's scheduled tasks due within the given span, which is where prepared,
     * completion and error callbacks fire.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aVoiceMessagePlaysThroughToItsEnd() {
        // MediaInfo(3_000, 100) gives a 3000 ms duration and a 100 ms preparation delay, so the
        // 100 ms idled below is just enough to reach PREPARED.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), ShadowMediaPlayer.MediaInfo(3_000, 100))
        val player = NativeMediaPlayer { MediaPlayer() }
        val events = mutableListOf<String>()
        player.setOnPreparedListener { events += "prepared" }
        player.setOnCompletionListener { events += "completed" }

        player.setDataSource(voice)
        player.prepareAsync()
        // Nothing has run on the looper yet, so the player is still waiting for the prepared
        // callback.
        assertEquals(PlayerState.PREPARING, player.state)
        idleFor(100)
        assertEquals(PlayerState.PREPARED, player.state)
        assertEquals(3_000, player.getDuration())

        player.start()
        idleFor(1_000)
        assertEquals(PlayerState.STARTED, player.state)
        // After 1000 ms of a 3000 ms clip, the position must lie strictly between the start and
        // the end.
        assertTrue(player.getCurrentPosition() in 1..2_999)
        // 1000 + 2100 = 3100 ms, past the 3000 ms duration, so completion has fired.
        idleFor(2_100)

        assertEquals(PlayerState.PLAYBACK_COMPLETED, player.state)
        assertEquals(listOf("prepared", "completed"), events)
    }

    @Test
    fun aVoiceMessageThatCannotBeLoadedOrPlayedLeavesThePlayerInError() {
        val missing = "https://cdn.example.com/voice/missing.aac"
        // setDataSource for this source throws the registered IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), IOException("not found"))
        val player = NativeMediaPlayer { MediaPlayer() }
        val failed = runCatching { player.setDataSource(missing) }
        assertTrue(failed.exceptionOrNull() is IOException)
        // A failed setDataSource leaves the player where it was, in IDLE.
        assertEquals(PlayerState.IDLE, player.state)

        // Zero preparation delay, plus an error scheduled 500 ms into playback with what = 1 and
        // extra = -1004.
        val broken = ShadowMediaPlayer.MediaInfo(3_000, 0).apply { scheduleErrorAtOffset(500, 1, -1004) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), broken)
        val errors = mutableListOf<Pair<Int, Int>>()
        // Returning true marks the error as handled by the listener.
        player.setOnErrorListener { what, extra -> errors += what to extra; true }
        // Returns the player to its start so the same instance can take the second data source
        // after the failure.
        player.reset()
        player.setDataSource(voice)
        player.prepareAsync()
        // With no preparation delay, 10 ms is enough to be prepared before start.
        idleFor(10)
        player.start()
        // 600 ms passes the 500 ms offset where the scripted error fires.
        idleFor(600)

        assertEquals(PlayerState.ERROR, player.state)
        // Exactly one error reached the listener, with the scripted codes.
        assertEquals(listOf(1 to -1004), errors)
    }
}
