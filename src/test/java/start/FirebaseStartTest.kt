package start

import android.app.Application
import android.os.Looper
import app.di2.FirebaseModule
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.ixretec.ixretec.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Firebase at the start: the manifest's init provider sets up the default FirebaseApp from the
 * google_app_id settings, so the providers the DI component calls at start (and App.onCreate's
 * calls) get their instances, and nothing leaves this machine.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35], application = Application::class)
class FirebaseStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = FirebaseModule()

    @Test
    fun theStartsFirebaseCallsRunOnTheManifestsSettings() {
        assertEquals(app.getString(R.string.google_app_id), FirebaseApp.getInstance().options.applicationId)

        module.getFirebaseAnalytics(app).setAnalyticsCollectionEnabled(true)
        module.getCrashlytics(app).setCrashlyticsCollectionEnabled(true)
        module.getCrashlytics(app).setCustomKey("is_managed_profile", false)
        val remoteConfig = module.getRemoteConfig()
        assertFalse(finished(remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)).isCanceled)
    }

    @Test
    fun remoteConfigFetchFailsWithoutCallingOut() {
        val fetch = finished(module.getRemoteConfig().fetchAndActivate())

        assertFalse(fetch.isSuccessful)
    }

    /** Runs the main looper until [task], done on Firebase's own threads, completes. */
    private fun <T> finished(task: Task<T>): Task<T> {
        val deadline = System.currentTimeMillis() + 20_000
        while (!task.isComplete) {
            check(System.currentTimeMillis() < deadline) { "Firebase task did not complete" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return task
    }
}
