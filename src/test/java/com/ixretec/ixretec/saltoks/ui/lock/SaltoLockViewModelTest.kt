/*
 * Builds a SaltoRepository over an in-memory preferences store seeded with one optional digital
 * key, Retrofit services on a local base URL, and the client and device id from NetworkModule,
 * then runs SaltoLockViewModel.startScan on it. The single test checks that with no stored key the
 * view model settles on Failed carrying unlock_failed. Each call to unlockWith builds its own
 * store, repository and view model, so nothing carries over between calls.
 */
package com.ixretec.ixretec.saltoks.ui.lock

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.datastore.core.DataStore
import app.di2.NetworkModule
import com.google.gson.Gson
import com.ixretec.ixretec.R
import com.ixretec.ixretec.saltoks.api.DeviceService
import com.ixretec.ixretec.saltoks.api.DeviceWithMobileKey
import com.ixretec.ixretec.saltoks.api.SaltoService
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import lockaccess.SaltoRepository
import net.openid.appauth.AuthorizationServiceConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** J60: without a stored digital key the lock refuses, through the Salto client the DI builds (the open door: SaltoJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaltoLockViewModelTest {
    /**
     * Returns the state after one scan, read only once the main looper has run everything the scan
     * posted; a null digitalKey means no key is stored at all.
     */
    private fun unlockWith(digitalKey: DeviceWithMobileKey?): UnlockState {
        val context = RuntimeEnvironment.getApplication()
        val preferences = object : DataStore<UserPreferences> {
            // Each updateData applies the transform to the current value and writes the result
            // back into this flow, so later readers of data see what the repository stored.
            override val data = MutableStateFlow(UserPreferences(saltoKSDigitalKey = digitalKey))
            override suspend fun updateData(transform: suspend (t: UserPreferences) -> UserPreferences) =
                transform(data.value).also { data.value = it }
        }
        // No converter factory is added; the services are only created here to satisfy the
        // repository's constructor.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build()
        val repository = SaltoRepository(
            preferences,
            AuthorizationServiceConfiguration(Uri.parse("http://127.0.0.1:1/a"), Uri.parse("http://127.0.0.1:1/t")),
            retrofit.create(DeviceService::class.java),
            retrofit.create(SaltoService::class.java),
            NetworkModule.getDeviceId(context),
            NetworkModule.createClient(context, "sdk-key"),
            Gson(),
        )
        val viewModel = SaltoLockViewModel(repository)
        viewModel.startScan()
        // Without idling the looper, the main-thread work posted by startScan may not have run
        // yet, and the state could still be its initial value.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.value
    }

    @Test
    fun withoutAStoredMobileKeyTheLockStaysShut() {
        val failed = unlockWith(null)
        // The cast throws ClassCastException, failing the test, if the state is anything other
        // than Failed.
        assertEquals(R.string.unlock_failed, (failed as UnlockState.Failed).messageRes)
    }
}
