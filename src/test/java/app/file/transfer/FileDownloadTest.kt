/*
 * Checks that a download which the system's DownloadManager reports as failed makes
 * FileDownloader's downloadAsync fail. The download runs in an IO coroutine while the test thread
 * plays the system's part. It waits until the shadow DownloadManager holds one request, marks that
 * request failed and broadcasts the completion. It then spins the main looper until the coroutine
 * ends. The order matters: the broadcast carries the request's id, so it can only be sent once the
 * request exists.
 */
package app.file.transfer

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import com.ixretec.ixretec.api.model.File
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner

/** A file downloaded through the system's DownloadManager (J46's download, the system's part played here). */
@RunWith(HostRunner::class)
@Config(sdk = [35], application = Application::class)
class FileDownloadTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun aDownloadTheSystemReportsFailedEndsInAnError() {
        val file = File().apply { name = "May.pdf"; url = "https://127.0.0.1:8443/uploads/f-1/May.pdf" }
        // runCatching turns a thrown failure into a Result, so the deferred completes normally and
        // the failure is read from its value rather than from getCompleted throwing.
        val running = GlobalScope.async(Dispatchers.IO) { runCatching { FileDownloader(app).downloadAsync(file, false, false) } }
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        until { downloads.requestCount == 1 }

        val request = shadowOf(downloads.getRequest(0))
        request.status = DownloadManager.STATUS_FAILED
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))

        until { running.isCompleted }
        assertTrue(running.getCompleted().isFailure)
    }

    /** Runs the main looper, where the completion broadcast arrives, until [done] holds. */
    private fun until(done: () -> Boolean) {
        // Ten seconds in all; past that, check throws IllegalStateException and the test fails
        // rather than hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no answer in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
