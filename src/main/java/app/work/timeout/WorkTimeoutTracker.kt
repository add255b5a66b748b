package app.work.timeout

import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit

/**
 * Tracks WorkRequest jobs in progress and kicks them out if they exceed our time limit
 */
class WorkTimeoutTracker @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
)  {

    /**
     * Guards every read and write of runnables; track and cancel may be called from different
     * threads.
     */
    private val lock = Any()

    private val runnables = mutableMapOf<StartStopToken, Runnable>()

    private fun launchTimedOut(token: StartStopToken) {
        // 3 is the timeout stop reason
        launcher.stopWorkWithReason(token, 3)
    }

    /**
     * Cancel a configured timeout for the token
     */
    fun cancel(token: StartStopToken) {
        // Only the map access holds the lock. The scheduler is cancelled after release, and only
        // when a runnable was registered for the token.
        synchronized(lock) {
            runnables.remove(token)
        }?.also(runnableScheduler::cancel)
    }

    /**
     * Schedules a runnable that stops the work if it runs for too long
     */
    fun track(token: StartStopToken) {
        val runnable = Runnable { launchTimedOut(token) }
        synchronized(lock) {
            runnables.put(token, runnable)
        }
        // The default delay is 90 minutes, i.e. 5,400,000 ms.
        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }
}
