package jobs

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.widget.TextView
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp
import servicejobs.click
import servicejobs.laidOut
import servicejobs.shownViews

/** J39 to J42 from the signed-in start: the member directory, a group, a person's and a company's profile. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class MemberJobsTest {
    private val app = SignedInApp(MEMBERS)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun theMembersTabListsTheCommunitysPeopleAndCompanies() {
        Phone.tap(app.app.getString(R.string.label_member_list))
        app.await("Piet Baker")
    }

    @Test
    fun aGroupLinkShowsTheGroup() {
        app.nav.navigate(Uri.parse("https://127.0.0.1:8089/com-1/members/groups/grp-1"))
        app.await("Board")
    }

    @Test
    fun aPersonsProfileShowsTheirDetailsAndSavesThemAsAContact() {
        Phone.tap(app.app.getString(R.string.label_member_list))
        click("Piet Baker")
        Phone.until("Piet's profile") { app.nav.currentDestination?.id == R.id.account }
        app.await("Corner Bakery")

        shadowOf(app.main.get()).clickMenuItem(R.id.action_save)

        val insert = shadowOf(app.main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Piet Baker", insert.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("Corner Bakery", insert.getStringExtra(ContactsContract.Intents.Insert.COMPANY))
    }

    @Test
    fun aCompanyProfileShowsItsPeople() {
        Phone.tap(app.app.getString(R.string.label_member_list))
        app.await("Piet Baker")
        click(app.app.getString(R.string.title_companies))
        Phone.until("the companies list") { shownViews().any { it is TextView && it.text.toString() == "Corner Bakery" && laidOut(it) } }
        click("Corner Bakery")
        Phone.until("the bakery's profile") { app.nav.currentDestination?.id == R.id.communityContent }
        app.await("Corner Bakery")
        app.await("Piet Baker")
    }

    companion object {
        const val MEMBERS = """{
          "accounts/acc-1/environments": [{"id": "env-1", "community_id": "com-1", "company_id": "cmp-1", "is_active": true,
            "community": {"id": "com-1", "name": "Riverside Shopping Centre", "community_meta_data": {"member_page_types": ["account", "company"]}},
            "company": {"id": "cmp-1", "name": "Riverside Management"}}],
          "communities/com-1/groups": [{"id": "grp-1", "community_id": "com-1", "name": "Board", "account_count": 1}],
          "communities/com-1/groups/favorites": [],
          "groups/com-1/groups": [{"id": "grp-1", "community_id": "com-1", "name": "Board", "account_count": 1}],
          "communities/com-1/members": {
            "companies": [{"id": "cmp-2", "score": 0.4, "type": "company", "object": {"id": "cmp-2", "name": "Corner Bakery", "entity_type": "company"}},
              {"id": "cmp-3", "score": 0.3, "type": "company", "object": {"id": "cmp-3", "name": "Market Florist", "entity_type": "company"}}],
            "households": [],
            "accounts": [{"id": "acc-2", "score": 0.8, "type": "account", "object": {"id": "acc-2", "name": "Piet Baker", "rights": "user", "visibility": "public", "communities": []}}]
          }
        }"""
    }
}
