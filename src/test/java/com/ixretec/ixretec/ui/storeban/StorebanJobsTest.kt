package com.ixretec.ixretec.ui.storeban

import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp
import servicejobs.click
import servicejobs.shownViews

/** J57 from the signed-in start: the store ban service's terms, accepted before its bans are listed: the seeded ban shows by name. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class StorebanJobsTest {
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    @Test
    fun acceptedTermsAreStoredAndTheBansAreListed() {
        acceptTheTerms()
        Phone.until("the terms closed") { Phone.texts().none { "Bans are shared" in it } }
        assertTrue(app.backend.get("services/svc-b/terms/status").asJsonObject["has_accepted"].asBoolean)
        app.await("Ben Banned")
    }

    private fun acceptTheTerms() {
        app.open(R.id.nav_services)
        app.await("Store bans")
        click("Store bans")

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
        const val SEED = """{
          "communities/com-1/services": [{"id": "svc-b", "name": "Store bans", "icon": "ban", "service_type": "storeban",
            "community_id": "com-1", "order": 1, "pinned": false,
            "category": {"id": "cat-1", "name": "Safety", "order": 0, "community_id": "com-1", "is_other": false}}],
          "services/svc-b/terms": {"text": "<p>Bans are shared with the shops of this centre.</p>"},
          "services/svc-b/terms/status": {"has_accepted": false, "is_allowed_to_accept": true},
          "services/svc-b/bans": [$BAN], "storebans": [$BAN]
        }"""
    }
}
