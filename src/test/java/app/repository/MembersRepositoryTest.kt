package app.repository

import android.app.Application
import androidx.paging.PagingSource
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.profile.ProfileViewModel
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendStandIn

/** J39 to J42: the member directory, a group, a person's and a company's profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembersRepositoryTest {
    private val backend = BackendStandIn(StringReader("""
        {
          "accounts": [{"id": "acc-2", "name": "Piet Jansen", "email": "piet@example.com", "active_company": "cmp-2",
                        "companies": [{"id": "cmp-2", "name": "Corner Bakery"}]}],
          "companies": [{"id": "cmp-2", "name": "Corner Bakery", "contact": {"phone": "0101234567"}}],
          "companies/cmp-2/accounts": [{"id": "acc-2", "name": "Piet Jansen", "function": "Baker", "functions": [{"company_id": "cmp-2", "function": "Head baker"}]},
                                       {"id": "acc-3", "name": "Els de Vries"}],
          "communities/com-1/groups": [{"id": "grp-1", "community_id": "com-1", "name": "Board", "account_count": 2}],
          "communities/com-1/members": {
            "companies": [{"id": "cmp-2", "score": 0.4, "type": "company", "object": {"id": "cmp-2", "name": "Corner Bakery"}}],
            "households": [],
            "accounts": [{"id": "acc-2", "score": 0.8, "type": "account", "object": {"id": "acc-2", "name": "Piet Jansen"}}]
          },
          "public/communities/com-1/members": {
            "companies": [{"id": "cmp-2", "score": 0.4, "type": "company", "object": {"id": "cmp-2", "name": "Corner Bakery"}}],
            "households": [], "accounts": []
          }
        }
    """.trimIndent()))
    private val db = memoryDatabase()
    /**
     * Field initializers run in order: backend before retrofit starts it, and db before the
     * repository takes its DAOs.
     */
    private val retrofit: Retrofit = standInRetrofit(backend.start(0))
    private val repository = MembersRepository(
        AppExecutors(), db.membersDao(), retrofit.create(CompanyApi::class.java), retrofit.create(AccountApi::class.java),
        db.accountMemberDao(), retrofit.create(CommunityApi::class.java), db.quicklistDao(), db, db.searchDao(),
    )

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun aCompanyProfileComesWithItsPeopleAndStaysAfterAReload() {
        // The same company is asked for with the flag off and then on, and both calls are expected
        // to return its name.
        assertEquals("Corner Bakery", repository.getMemberCompany("cmp-2", false).awaitFinished().data!!.name)
        assertEquals("Corner Bakery", repository.getMemberCompany("cmp-2", true).awaitFinished().data!!.name)

        // Both accounts in the company's account list are expected; they are compared as a set, so
        // their order does not matter.
        val people = repository.getMemberAccounts("cmp-2", true).awaitFinished()
        assertEquals(setOf("Piet Jansen", "Els de Vries"), people.data!!.map { it.name }.toSet())
    }

    @Test
    fun aCompanysPeopleShowTheirTitleThereWhenOnlyTheirListIsWatched() {
        // The profile view model gets this repository and an account repository on the same
        // database and Retrofit.
        val profile = ProfileViewModel(repository, accountRepository(db, retrofit))
        profile.loadCompany("cmp-2", false)

        // Only companyMemberItems is observed; the expected subtitle is the function listed for
        // cmp-2 under functions, not the plain function field.
        profile.companyMemberItems.awaitValue { items -> items?.data?.any { it.title == "Piet Jansen" && it.subtitle == "Head baker" } == true }
    }

    @Test
    fun aGroupIsFetchedOnceAndAnUnknownGroupIsAnError() {
        assertEquals("Board", repository.getGroupQuickList("com-1", "grp-1", false).awaitFinished().data!!.name)

        // grp-9 has no seed entry, so the result is expected to be an error that carries no data.
        val unknown = repository.getGroupQuickList("com-1", "grp-9", false).awaitFinished()
        assertEquals(Resource.Status.ERROR, unknown.status)
        assertNull(unknown.data)
    }

    @Test
    fun directorySearchRanksPeopleAndCompaniesAndSignedOutSearchUsesThePublicList() {
        // The query asks for the COMPANIES response type, yet accounts are still expected in the
        // page.
        val signedIn = MembersRepository.MemberSearchQuery("com-1", SearchResponseType.COMPANIES, mapOf("q" to "p"))
        val page = awaitSuspend { MembersPagingSource(retrofit.create(CommunityApi::class.java), signedIn).load(refresh()) }
        // The page's text is used as the failure message, so a LoadResult.Error shows its cause.
        assertTrue("$page", page is PagingSource.LoadResult.Page)
        // acc-2 (score 0.8) is expected before cmp-2 (score 0.4).
        assertEquals(listOf("acc-2", "cmp-2"), (page as PagingSource.LoadResult.Page).data.map { it.id })

        // Only isLoggedIn changes; the public seed entry has no accounts, so getting cmp-2 alone
        // shows that the public list was read.
        val signedOut = signedIn.copy(isLoggedIn = false)
        val public = awaitSuspend { MembersPagingSource(retrofit.create(CommunityApi::class.java), signedOut).load(refresh()) }
        assertEquals(listOf("cmp-2"), (public as PagingSource.LoadResult.Page).data.map { it.id })
    }

    /**
     * A first load: no key, 20 items and no placeholders.
     */
    private fun refresh() = PagingSource.LoadParams.Refresh<Int>(null, 20, false)
}
