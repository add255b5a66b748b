package com.ixretec.ixretec.ui.mfa

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.repository.MultiFactorRepository
import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.services.MultiFactorApi
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInRetrofit
import standin.idleMainUntil
import storage.UserPreferencesSerializer
import stubs.backend.BackendStandIn
import java.io.File
import java.io.StringReader

/** J09: a second-factor verification stays fresh until it is cleared (the signed-in jobs are in MfaJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MfaViewModelTest {
    /**
     * Each test gets a fresh directory, so the DataStore file starts absent and no earlier
     * verification time carries over.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val backend = BackendStandIn(
        StringReader(
            """
            {"accounts/me/factors": [
              {"id": "f-new", "factor_type": "totp", "status": "unverified"},
              {"id": "f-rec", "factor_type": "recovery", "status": "unverified"},
              {"id": "f-app", "factor_type": "totp", "status": "verified"}
            ]}
            """.trimIndent()
        )
    )
    private val api = StandInRetrofit.create(backend.start(0)).create(MultiFactorApi::class.java)

    private fun repository() = MultiFactorRepository(
        api, "device-1",
        DataStoreFactory.create(
            serializer = UserPreferencesSerializer(StandInRetrofit.gson),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { File(folder.root, "dataStore") },
        )
    )

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aVerificationStaysFreshUntilItIsCleared() = runBlocking {
        val repository = repository()
        // A new store holds no verification time, so it is not fresh.
        assertFalse(repository.isVerificationFresh().first())

        repository.updateLastVerificationTime()
        assertTrue(repository.isVerificationFresh().first())

        repository.clearLastVerificationTime()
        // Clearing the time makes the flag false again.
        assertFalse(repository.isVerificationFresh().first())
    }
}
