/*
 * Exercises the member pages end to end on an app seeded with MEMBERS. Tests open the members tab
 * by its label and reach groups, people and companies by clicking shown text. They wait on
 * navigation destinations and on laid-out views. The companion's ENVIRONMENTS fragment and its
 * openGroup route are also used by the file tests, so a change to either reaches those tests too.
 */
package jobs

import android.content.Intent
import android.provider.ContactsContract
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import servicejobs.shown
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
        // The account found by the members search.
        app.await("Piet Baker")
    }

    @Test
    fun aFavouriteGroupOpensFromTheMembersTabWithItsPages() {
        openGroup(app, "Board")
        app.await("Corner Bakery")
        val tabs = shown("the group's pages") { it.id == R.id.activityQuicklistFragmentTabs } as TabLayout
        // The group's pages in this order, so index 2 below is Members.
        assertEquals(listOf("Companies", "Households", "Members"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Each page searches within the group: its own people and companies, not the florist.
        tabs.getTabAt(2)!!.view.performClick()
        app.await("Piet Baker")
        // The second company is among the community's members but not among the group's companies,
        // so no shown text may mention it.
        assertFalse(Phone.texts().any { "Market Florist" in it })
    }

    @Test
    fun aPersonsProfileShowsTheirDetailsAndSavesThemAsAContact() {
        Phone.tap(app.app.getString(R.string.label_member_list))
        click("Piet Baker")
        // A person's profile is the account destination.
        Phone.until("Piet's profile") { app.nav.currentDestination?.id == R.id.account }
        // The profile shows the person's company.
        app.await("Corner Bakery")

        shadowOf(app.main.get()).clickMenuItem(R.id.action_save)

        // The contact insert carries the person's name and company as extras.
        val insert = shadowOf(app.main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Piet Baker", insert.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("Corner Bakery", insert.getStringExtra(ContactsContract.Intents.Insert.COMPANY))
    }

    @Test
    fun aCompanyProfileShowsItsPeople() {
        Phone.tap(app.app.getString(R.string.label_member_list))
        app.await("Piet Baker")
        // The companies tab, found by its label.
        click(app.app.getString(R.string.title_companies))
        // Waits until the company's row is laid out before it is clicked.
        Phone.until("the companies list") { shownViews().any { it is TextView && it.text.toString() == "Corner Bakery" && laidOut(it) } }
        click("Corner Bakery")
        // A company profile is the communityContent destination.
        Phone.until("the bakery's profile") { app.nav.currentDestination?.id == R.id.communityContent }
        app.await("Corner Bakery")
        // The person listed under that company must appear on its profile.
        app.await("Piet Baker")
    }

    companion object {
        /** The signed-in user's community with the member pages it shows, as the server sends its settings. */
        const val ENVIRONMENTS = """"accounts/acc-1/environments": [{"id": "env-1", "community_id": "com-1", "company_id": "cmp-1", "is_active": true,
            "community": {"id": "com-1", "name": "Riverside Shopping Centre", "community_meta_data": {"member_page_types": ["account", "company"]}},
            "company": {"id": "cmp-1", "name": "Riverside Management"}}]"""

        /** J40's route from the signed-in start: the members tab, then the group's row among the favourite groups. */
        fun openGroup(app: SignedInApp, name: String) {
            // The members tab, where the favourite groups are shown.
            Phone.tap(app.app.getString(R.string.label_member_list))
            // The favourite groups run across the screen: a finger swipes on to the group's.
            val favorites = shown("the favourite groups") { it.id == R.id.favorites } as RecyclerView
            // Each poll looks for the group's name, laid out. If it is absent and the favourites
            // list has laid-out items, the poll scrolls one list width to the right and returns
            // false so the wait goes on.
            Phone.until("$name's row") {
                // True only once the favourites list has laid-out items to scroll past.
                val swipe = shownViews().any { it.parent == favorites && laidOut(it) }
                shownViews().any { it is TextView && name in it.text.toString() && laidOut(it) } || false.also { if (swipe) favorites.scrollBy(favorites.width, 0) }
            }
            click(name)
            // A group page is the groupfragmentDest destination.
            Phone.until("the group $name") { app.nav.currentDestination?.id == R.id.groupfragmentDest }
        }

        /**
         * Board is the one favourite group. It holds the second company and the household, plus
         * one account under that company. The members search returns two companies, the household
         * and one account, each with a score. groups/com-1/groups lists Board again for the group
         * pages.
         */
        const val MEMBERS = """{
          $ENVIRONMENTS,
          "communities/com-1/groups": [{"id": "grp-1", "community_id": "com-1", "name": "Board", "account_count": 1, "is_favorite": true,
            "image": {"id": "img-1", "name": "board.png", "mime_type": "image/png", "url": "https://127.0.0.1:8443/uploads/img-1/board.png"},
            "entity_counts": {"community": 0, "company": 1, "household": 1}, "companies": [{"id": "cmp-2"}, {"id": "hh-1"}],
            "accounts": [{"company_id": "cmp-2", "accounts": [{"id": "acc-2"}]}]}],
          "groups/com-1/groups": [{"id": "grp-1", "community_id": "com-1", "name": "Board", "account_count": 1}],
          "communities/com-1/members": {
            "companies": [{"id": "cmp-2", "score": 0.4, "type": "company", "object": {"id": "cmp-2", "name": "Corner Bakery", "entity_type": "company"}},
              {"id": "cmp-3", "score": 0.3, "type": "company", "object": {"id": "cmp-3", "name": "Market Florist", "entity_type": "company"}}],
            "households": [{"id": "hh-1", "score": 0.2, "type": "household", "object": {"id": "hh-1", "name": "Flat 4", "entity_type": "household"}}],
            "accounts": [{"id": "acc-2", "score": 0.8, "type": "account", "object": {"id": "acc-2", "name": "Piet Baker", "rights": "user", "visibility": "public", "communities": [], "functions": []}}]
          }
        }"""
    }
}
