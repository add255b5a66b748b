/*
 * Drives the Discounts service through the whole app, which SignedInApp starts from SEED. SEED
 * holds service srv-1 with the discount-create permission and two discounts. Before each test the
 * app is started and the service opened from the Services tab. Tests then click or type on shown
 * views through the servicejobs helpers. They wait with Phone.until or app.await for the screen,
 * or for the JSON the backend stores, to change. The cases cover a favourite that survives
 * reopening, the newest-first list order, a submission that is confirmed, listed, opened and
 * replied to, and the stored expiry of a submission due today.
 */
package com.ixretec.ixretec.ui.discounts

import android.widget.CheckedTextView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.datetime.DateTimeHelper
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.messages.ReplyStatusViewModel
import java.time.LocalDate
import java.time.OffsetDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import servicejobs.click
import servicejobs.laidOut
import servicejobs.openService
import servicejobs.shown
import servicejobs.shownViews
import servicejobs.type
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J52 and J53 from the signed-in start: the Discounts service (srv-1) opened from the Services tab, where Jane may submit discounts. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
// Drawn as the start command draws: the transition to a submission copies the list into bitmaps.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscountJobsTest {
    /**
     * Every test gets a fresh app on the same SEED, so each one starts with no favourite and no
     * submissions.
     */
    private val app = SignedInApp(SEED)

    @Before
    fun start() {
        app.start()
        // openService needs the started app, so it must follow app.start().
        openService(app, "Discounts")
    }

    @After fun stop() = app.stop()

    @Test
    fun aDiscountOpenedFromTheListIsMarkedFavouriteAndStaysSoAfterAReload() {
        click("10% off coffee")
        // "Corner Cafe" is d-1's from_member name, so seeing it means the discount's own page is
        // showing.
        app.await("Corner Cafe")
        click(R.id.favorite)

        // The favourite toggle is a CheckedTextView, and this waits until it shows as checked.
        shown("the favourite marked") { it.id == R.id.favorite && (it as CheckedTextView).isChecked }
        // Reads index 0 of the stored list, which is d-1, so the test passes only once the change
        // reaches the backend, not just the view.
        Phone.until("the favourite stored") { app.backend.get("services/srv-1/discounts").asJsonArray[0].asJsonObject["is_favorite"].asBoolean }
        // Back to the list and the discount opened again: it is read afresh from the server.
        app.main.get().onBackPressedDispatcher.onBackPressed()
        // The list counts as back once no favourite toggle is shown anywhere.
        Phone.until("the discounts list") { shownViews().none { it.id == R.id.favorite } }
        click("10% off coffee")
        // This passes only if the reopened page takes the flag from the stored server value.
        shown("the favourite marked after the reload") { it.id == R.id.favorite && (it as CheckedTextView).isChecked }
    }

    @Test
    fun theDiscountsServedOldestFirstAreListedNewestFirst() {
        // Both titles must be shown before the order is compared; otherwise the filter below could
        // see only one.
        Phone.until("both discounts listed") { Phone.texts().containsAll(listOf("10% off coffee", "Free pastry")) }
        // d-2's created_at is later than d-1's even though it is served second, so the filter,
        // which keeps only these two titles in screen order, must list it first.
        assertEquals(listOf("Free pastry", "10% off coffee"), Phone.texts().filter { it == "10% off coffee" || it == "Free pastry" })
    }

    @Test
    fun aSubmittedDiscountIsConfirmedStoredListedInMyDiscountsAndOpens() {
        app.await("My discounts")

        // Thirty days ahead keeps the new discount well away from expiry.
        submitTwoForOne(expiring = LocalDate.now().plusDays(30))

        app.await(app.app.getString(R.string.discount_submitted))
        // The seed holds no submissions, so exactly one stored entry means this single save
        // arrived.
        Phone.until("the submission stored") { app.backend.get("services/srv-1/discount_submissions").asJsonArray.size() == 1 }
        click("My discounts")
        app.await("Two for one")

        click("Two for one")
        // The submission's page opens with its description, and takes a reply that its replies then show.
        shown("the submission's description") { it.id == R.id.description && (it as TextView).text.toString() == "Any loaf" }
        type(R.id.editTextReply, "Still on?")
        click(R.id.replySubmitBtn)
        // The replies path uses the id the backend gave the submission, which submissionId reads
        // back.
        Phone.until("the reply stored") { app.backend.get("discount_submissions/${submissionId()}/replies").asJsonArray.size() == 1 }
        // laidOut requires the reply text to be measured and placed, not merely present in the
        // view tree.
        shown("the reply in its replies") { it is TextView && it.text.toString() == "Still on?" && laidOut(it) }
        // A reply action that succeeds elsewhere in the activity (a reply deleted from its sheet) is confirmed here.
        ViewModelProvider(app.main.get())[ReplyStatusViewModel::class.java].startLoading()
        app.await(app.app.getString(R.string.reply_saved))
    }

    @Test
    fun aDiscountSubmittedToExpireTodayHasNotExpiredYet() {
        app.await("My discounts")

        // An expiry of today is the boundary case for the stored time of day.
        submitTwoForOne(expiring = LocalDate.now())

        Phone.until("the submission stored") { app.backend.get("services/srv-1/discount_submissions").asJsonArray.size() == 1 }
        val expires = app.backend.get("services/srv-1/discount_submissions").asJsonArray[0].asJsonObject["expiration_date"].asString
        // The stored timestamp must lie after the current time, so a value at the start of today
        // would fail. The stored string is the failure message.
        assertTrue(expires, OffsetDateTime.parse(expires).isAfter(OffsetDateTime.now()))
    }

    /**
     * Index 0 is the only submission these tests create.
     */
    private fun submissionId() = app.backend.get("services/srv-1/discount_submissions").asJsonArray[0].asJsonObject["id"].asString

    /** From My discounts: a new discount "Two for one" ("Any loaf") that expires on [expiring], saved. */
    private fun submitTwoForOne(expiring: LocalDate) {
        click(R.id.fabAddDiscount)
        fill(R.id.discountTitleLayout, "Two for one")
        fill(R.id.discountDescriptionLayout, "Any loaf")
        // The date is typed in the app's own short format, as a user would enter it.
        fill(R.id.discountExpireDateLayout, expiring.format(DateTimeHelper.shortDateFormatter))
        click(R.id.saveDiscountBtn)
    }

    /**
     * Sets the text on the layout's EditText directly. If no shown view has that id, first throws
     * NoSuchElementException.
     */
    private fun fill(layout: Int, text: String) {
        (shownViews().first { it.id == layout } as TextInputLayout).editText!!.setText(text)
    }

    companion object {
        /**
         * Keys are backend paths. The empty timeline gives the community's own timeline nothing to
         * show. The service's order and pinned fields decide how it is placed on the Services tab.
         */
        const val SEED = """{"communities/com-1/channels/mytimeline/timeline": [],
            "communities/com-1/services": [{"id": "srv-1", "name": "Discounts", "icon": "discount", "service_type": "discounts",
              "community_id": "com-1", "order": 1, "pinned": true, "permissions": ["discount.discount.create"]}],
            "services/srv-1/discounts": [
              {"id": "d-1", "service_id": "srv-1", "title": "10% off coffee", "discount": "10%", "description": "On every cup.",
               "from_member": {"id": "cmp-2", "name": "Corner Cafe"}, "is_favorite": false, "created_at": "2024-01-01T10:00:00+00:00"},
              {"id": "d-2", "service_id": "srv-1", "title": "Free pastry", "discount": "100%", "description": "With a coffee.",
               "from_member": {"id": "cmp-3", "name": "Bakery"}, "is_favorite": false, "created_at": "2024-03-01T10:00:00+00:00"}],
            "defaults/replies": {"company": {"id": "cmp-1", "name": "Riverside Management"}, "account": {"id": "acc-1", "name": "Jane Doe"},
              "is_internal": false, "permissions": []}}"""
    }
}
