/*
 * Builds UserProfileEditViewModel on an account repository, a MembersRepository and a file
 * uploader. All three share one Retrofit client on the seeded backend, and the repositories share
 * one in-memory database. The account is refreshed before the view model is built. The test then
 * checks the companies split by entity_type, saves two fields, and reads the stored account back
 * from the backend.
 */
package com.ixretec.ixretec.ui.settings

import android.app.Application
import app.di.AppExecutors
import app.file.transfer.FileUploaderV2
import app.repository.MembersRepository
import app.repository.accountRepository
import app.repository.awaitFinished
import app.repository.awaitSuspend
import app.repository.awaitValue
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J11: editing my profile saves the fields on my account and lists my companies by kind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileEditViewModelTest {
    /**
     * accounts/me lists one company and one community. accounts holds the record the update writes
     * to, which the test reads back after saving.
     */
    private val backend = BackendStandIn(StringReader("""
        {
          "accounts/me": {"id": "acc-1", "name": "Jane Doe", "active_company": "cmp-1", "rights": "user", "visibility": "public", "communities": [], "functions": [],
            "companies": [{"id": "cmp-1", "name": "Riverside Management", "entity_type": "company"},
                          {"id": "com-1", "name": "Riverside Centre", "entity_type": "community"}]},
          "accounts": [{"id": "acc-1", "name": "Jane Doe", "function": "Owner"}],
          "accounts/me/environments": [
            {"id": "env-1", "community": {"id": "com-1", "name": "Riverside Centre"},
             "company": {"id": "cmp-1", "name": "Riverside Management"}}
          ]
        }
    """.trimIndent()))
    private val db = memoryDatabase()

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun savingTheEditPatchesMyAccountAndEndsTheSavingState() {
        val retrofit = standInRetrofit(backend.start(0))
        val accounts = accountRepository(db, retrofit)
        // The refresh is awaited first, so the view model is built on an account repository that
        // already holds accounts/me.
        awaitSuspend { accounts.refreshAccount() }
        val members = MembersRepository(
            AppExecutors(), db.membersDao(), retrofit.create(CompanyApi::class.java), retrofit.create(AccountApi::class.java),
            db.accountMemberDao(), retrofit.create(CommunityApi::class.java), db.quicklistDao(), db, db.searchDao(),
        )
        val viewModel = UserProfileEditViewModel(accounts, members,
            FileUploaderV2(RuntimeEnvironment.getApplication(), retrofit.create(FilesApi::class.java)))

        // com-1 has entity_type community and cmp-1 has entity_type company, so each list holds
        // exactly one id.
        assertEquals(listOf("com-1"), viewModel.getCommunityItems().awaitValue { it != null }.map { it.id })
        assertEquals(listOf("cmp-1"), viewModel.getNonCommunityItems().awaitValue { it != null }.map { it.id })

        // The map keys are the same field names read back from the stored account below.
        val result = viewModel.updateAccount(mutableMapOf("name" to "Jane Smith", "function" to "Manager"), null).awaitFinished()

        assertEquals(Resource.Status.SUCCESS, result.status)
        // Once the update has finished, the saving flag must be back to false.
        assertFalse(viewModel.getSavingState().value!!)
        val stored = backend.get("accounts").asJsonArray[0].asJsonObject
        assertEquals("Jane Smith", stored.get("name").asString)
        assertEquals("Manager", stored.get("function").asString)
    }
}
