/*
 * Opens the store ban service from the Services tab, accepts its terms, and then checks the ban
 * list, its type filter and its search against a seed of two bans. Every test calls acceptTheTerms
 * first, because the seeded terms status starts with has_accepted false. The two bans differ in
 * id, type, label and person. Whether each person's name shows therefore tells which ban a filter
 * or search kept.
 */
package com.ixretec.ixretec.ui.storeban

import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.BanType
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp
import servicejobs.click
import servicejobs.openService
import servicejobs.shown
import servicejobs.shownViews
import servicejobs.type

/**
 * J57 from the signed-in start, by the Services tab's row: the store ban service's terms, accepted before its bans are
 * listed: the seeded ban shows by name; the Collective filter lists the collective bans alone under its chip; a search by
 * name lists that person's bans alone.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class StorebanJobsTest {
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    @Test
    fun acceptedTermsAreStoredAndTheBansAreListed() {
        acceptTheTerms()
        // Waiting for the terms text to disappear first gives the accept request time to reach the
        // backend before its status is read.
        Phone.until("the terms closed") { Phone.texts().none { "Bans are shared" in it } }
        assertTrue(app.backend.get("services/svc-b/terms/status").asJsonObject["has_accepted"].asBoolean)
        app.await("Ben Banned")
    }

    @Test
    fun theCollectiveFilterListsTheCollectiveBansUnderItsChip() {
        acceptTheTerms()
        app.await("Ben Banned")
        app.await("Carl Crew")

        shadowOf(app.main.get()).clickMenuItem(R.id.action_filter)
        // The filter must offer exactly these four types, in this order, compared by their labels.
        val storeBanTypes = listOf(BanType.WARNING, BanType.INDIVIDUAL, BanType.COLLECTIVE, BanType.COLLECTIVE_LONG).map { app.app.getString(it.stringRes) }
        Phone.until("the store ban types alone") { shownViews().filterIsInstance<CheckBox>().map { it.text.toString() } == storeBanTypes }
        // single fails unless exactly one checkbox carries the Collective label.
        shownViews().filterIsInstance<CheckBox>().single { it.text.toString() == app.app.getString(R.string.ban_type_collective) }.performClick()
        // The apply action sits in the filter dialog's own toolbar. That toolbar is found among
        // the shown views, and the action is triggered through its menu.
        val dialogBar = shown("the filter dialog's toolbar") { it is Toolbar && it.menu.findItem(R.id.action_filter_apply) != null } as Toolbar
        dialogBar.menu.performIdentifierAction(R.id.action_filter_apply, 0)

        // The chip text is the filter type label and the Collective label, joined by a colon and a
        // space.
        app.await(app.app.getString(R.string.storeban_filter_type) + ": " + app.app.getString(R.string.ban_type_collective))
        Phone.until("the individual ban gone") { Phone.texts().none { "Ben Banned" in it } }
        app.await("Carl Crew")
    }

    @Test
    fun aSearchListsTheBansOfThatNameAlone() {
        acceptTheTerms()
        app.await("Ben Banned")
        click(androidx.appcompat.R.id.search_button)
        type(androidx.appcompat.R.id.search_src_text, "Carl")

        Phone.until("the other ban gone") { Phone.texts().none { "Ben Banned" in it } }
        app.await("Carl Crew")
        // Clearing the query must bring the other ban back.
        type(androidx.appcompat.R.id.search_src_text, "")
        app.await("Ben Banned")
    }

    private fun acceptTheTerms() {
        openService(app, "Store bans")

        app.await("Bans are shared with the shops of this centre.")
        shownViews().first { it.id == R.id.buttonAccept }.performClick()
    }

    companion object {
        private const val BAN = """{"id": "sb-1", "community_id": "com-1", "service_id": "svc-b", "content": "Caught shoplifting twice",
            "ban_type": "individual", "ban_type_label": "Individual", "date": "2026-11-01T00:00:00Z", "end_date": "2027-11-01T00:00:00Z",
            "created_at": "2026-11-01T00:00:00Z", "last_edit": "2026-11-01T00:00:00Z", "last_activity": "2026-11-01T00:00:00Z",
            "person": {"given_name": "Ben", "surname": "Banned"}, "account": {"id": "acc-1", "name": "Jane Doe"},
            "company": {"id": "cmp-1", "name": "Riverside Management"}, "banned_at_company": {"id": "cmp-2", "name": "Corner Bakery"},
            "attachments": []}"""
        /**
         * The collective ban is the same record with its id, type, label, given name and surname
         * changed by text replacement. Each replaced word occurs only in the field it is meant to
         * change.
         */
        private val COLLECTIVE = BAN.replace("sb-1", "sb-2").replace("\"individual\"", "\"collective\"")
            .replace("Individual", "Collective").replace("Ben", "Carl").replace("Banned", "Crew")
        /**
         * The same two bans are stored under three keys.
         */
        val SEED = """{
          "communities/com-1/services": [{"id": "svc-b", "name": "Store bans", "icon": "ban", "service_type": "storeban",
            "community_id": "com-1", "order": 1, "pinned": false,
            "category": {"id": "cat-1", "name": "Safety", "order": 0, "community_id": "com-1", "is_other": false}}],
          "services/svc-b/terms": {"text": "<p>Bans are shared with the shops of this centre.</p>"},
          "services/svc-b/terms/status": {"has_accepted": false, "is_allowed_to_accept": true},
          "services/svc-b/bans": [$BAN, $COLLECTIVE], "services/svc-b/storebans": [$BAN, $COLLECTIVE], "storebans": [$BAN, $COLLECTIVE]
        }"""
    }
}
