/*
 * Runs the turnover service end to end from a signed-in app seeded with one service, one open
 * period and one reported period with two revisions. openTurnover opens the service and fails the
 * biometric prompt for lack of enrolled biometrics. It then fills the password form with the
 * seeded credentials and waits for the turnover overview; every test starts with it. The tests go
 * on to open the reported period and its revisions, to report the open period and inspect the body
 * the backend received, or to advance the main looper's clock until the identity check is asked
 * again. Period names and dates are computed from today's UTC date, so the seed always describes
 * recent months.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner
import android.hardware.biometrics.BiometricPrompt
import org.robolectric.shadows.ShadowBiometricPrompt
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import start.Phone
import start.SignedInApp
import android.widget.CheckBox
import android.widget.EditText
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale
import servicejobs.click
import servicejobs.openService
import servicejobs.shownViews
import servicejobs.shown
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** J58 and J59 from the signed-in start: the turnover service behind its identity check, and the company's turnover history. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class TurnoverJobsTest {
    /**
     * The seeded app is started before and stopped after every test.
     */
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    /** The Services tab's turnover row, then the password form that stands in for the biometrics this phone lacks. */
    private fun openTurnover() {
        openService(app, "Monthly turnover")

        // This phone has no biometrics enrolled: the prompt gives up and the password form asks instead.
        Phone.until("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Failing with BIOMETRIC_ERROR_NO_BIOMETRICS leads to the password form, and waiting for
        // its body text confirms the switch.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS, "No biometrics enrolled")
        app.await(app.app.getString(R.string.biometric_authorize_confirm_body))
        // These values match the seeded credentials for acc-1.
        field(R.id.employee_number_layout).setText("1001")
        field(R.id.password_layout).setText("open sesame")
        // android.R.id.button1 is the positive button of the platform's alert dialog layouts.
        shownViews().first { it.id == android.R.id.button1 }.performClick()

        // The overview is reached by navigation, so the test waits on the nav controller's
        // destination rather than on any text.
        Phone.until("the turnover overview") { app.nav.currentDestination?.id == R.id.turnoverOverviewFragment }
    }

    @Test
    fun aReportedPeriodOpensFromTheHistoryWithItsRevisions() {
        openTurnover()
        // PAST_NAME is the short month name of the reported period as it appears in the history.
        app.await(PAST_NAME)

        // A reported period opens from its row of the history in its sheet: who reported it, and the amount.
        shown("the reported period's row") { row ->
            (row.parent as? View)?.id == R.id.turnoverHistoryList && texts(row).any { it == PAST_NAME }
        }.performClick()
        // The sheet shows who filled in the report and their company, joined by " | ", and the
        // amount's formatted_value rather than its raw_value.
        app.await("Sam Baker | Riverside Management")
        app.await("€12,000.00")

        // Its revisions open in a sheet of their own, a row each.
        click(R.id.revisionLink)
        // The second revision is built from the first by swapping its account id and name, so
        // seeing that name proves the sheet lists both revisions. The layout check then waits for
        // two children and a non-zero height.
        app.await("Ella Visser")
        Phone.until("both revisions laid out") { shownViews().any { it.id == R.id.recyclerView && it is RecyclerView && it.childCount == 2 && it.height > 0 } }
    }

    @Test
    fun theTurnoverIsReportedAfterThePasswordCheck() {
        openTurnover()
        // Settling two seconds with no prompt shown proves that passing the check once does not
        // ask for another one at once.
        Phone.settle(2_000)
        assertEquals(R.id.turnoverOverviewFragment, app.nav.currentDestination?.id)
        assertNull("no second identity check", ShadowBiometricPrompt.getCurrentPrompt())
        app.await("Monthly turnover")

        // The open period's card opens the report form: the amount, then the confirmation, then send.
        Phone.until("the open period's card") { shownViews().any { it.id == R.id.reportPrimaryBtn } }
        shownViews().first { it.id == R.id.reportPrimaryBtn }.performClick()
        Phone.until("the amount field") { shownViews().any { it.id == R.id.text_input } }
        (shownViews().first { it.id == R.id.text_input } as EditText).setText("15000")
        shownViews().first { it.id == R.id.nextButton }.performClick()
        // The settle lets the confirmation step appear before its checkbox is ticked.
        Phone.settle(500)
        (shownViews().first { it.id == R.id.confirmCheckbox } as CheckBox).isChecked = true
        shownViews().first { it.id == R.id.confirmButton }.performClick()

        Phone.until("the overview again") { app.nav.currentDestination?.id == R.id.turnoverOverviewFragment }
        // The report is posted to the reports path of open period p-5 in scheme s-1, and single
        // requires that exactly one report was sent.
        val sent = app.backend.get("turnover_schemes/s-1/periods/p-5/reports").asJsonArray.single().asJsonObject
        val amount = sent["turnover_field_answers"].asJsonArray.single().asJsonObject
        // The answer is keyed by f-1, the scheme's only field, with the typed amount sent as
        // raw_value.
        assertEquals("f-1", amount["question"].asString)
        assertEquals("15000", amount["answer"].asJsonObject["raw_value"].asString)
        // The period is reported: its card leaves the overview and it joins the history.
        Phone.until("the reported period in the history") { shownViews().none { it.id == R.id.reportPrimaryBtn } }
        // Once no report button remains, the open period's month name must show, now as a row in
        // the history.
        app.await(OPEN_NAME)
    }

    @Test
    fun theCheckIsAskedAgainWhenItsFifteenMinutesRunOut() {
        openTurnover()
        Phone.settle(1_000)
        assertNull("no second identity check yet", ShadowBiometricPrompt.getCurrentPrompt())

        // Sixteen minutes pass on the phone's clock with the turnover open: the check is asked again.
        ShadowLooper.idleMainLooper(16, TimeUnit.MINUTES)
        Phone.until("the identity check again") { ShadowBiometricPrompt.getCurrentPrompt() != null }
    }

    /**
     * Collects the texts of a view and of all its descendants depth-first, so a row can be matched
     * by any label inside it.
     */
    private fun texts(view: View): List<String> =
        listOfNotNull((view as? TextView)?.text?.toString()) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty())

    /**
     * Finds a shown TextInputLayout by id and returns its EditText. The !! fails the test if the
     * layout has no EditText.
     */
    private fun field(layout: Int) = (shownViews().first { it.id == layout } as TextInputLayout).editText!!

    companion object {
        // The open period is last month, due in two weeks; the reported one the month before.
        private val today = LocalDate.now(ZoneOffset.UTC)
        /**
         * Whatever today is, openMonth is the first day of the previous month, and pastMonth is
         * the first day of the month before that.
         */
        private val openMonth = today.withDayOfMonth(1).minusMonths(1)
        private val pastMonth = openMonth.minusMonths(1)
        /**
         * Locale.ENGLISH keeps the short month names independent of the device locale, so the
         * awaited texts match the seed.
         */
        private fun name(month: LocalDate) = month.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        /**
         * LocalDate's toString is ISO yyyy-MM-dd, so this yields a midnight UTC timestamp.
         */
        private fun day(date: LocalDate) = "${date}T00:00:00Z"
        private val OPEN_NAME = name(openMonth)
        private val PAST_NAME = name(pastMonth)
        /**
         * The scheme has one required money field, f-1, which is what the report form's amount
         * step answers.
         */
        private const val SCHEME = """{"id": "s-1", "community_id": "com-1", "name": "Monthly turnover", "currency": "EUR", "interval": "month", "status": "active",
             "turnover_fields": [{"id": "f-1", "question_type": "TurnoverField", "question": "Turnover excl. VAT", "is_required": true, "currency": "EUR"}]}"""
        /**
         * The second revision in REPORT is derived from this one by replacing the account id and
         * name.
         */
        private val REVISION_SAM = """{"account": {"id": "acc-2", "name": "Sam Baker"}, "company": {"id": "cmp-1", "name": "Riverside Management"},
             "created_at": "${day(openMonth.plusDays(3))}", "turnover_field_answers": []}"""
        /**
         * Reported period p-4 runs from pastMonth to openMonth, is filled_in and carries a
         * formatted amount. Its permissions list is empty.
         */
        private val REPORT = """{"id": "r-4", "scheme": $SCHEME, "status": "filled_in", "company": {"id": "cmp-1", "name": "Riverside Management"},
             "period": {"id": "p-4", "name_short": "$PAST_NAME", "name_medium": "${pastMonth.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)}", "name_long": "$PAST_NAME ${pastMonth.year}", "start_date": "${day(pastMonth)}", "end_date": "${day(openMonth)}"},
             "deadline": "${day(openMonth.plusDays(14))}", "created_at": "${day(openMonth.plusDays(2))}", "last_edit": "${day(openMonth.plusDays(2))}",
             "filled_in_by_account": {"id": "acc-2", "name": "Sam Baker"},
             "revisions": [$REVISION_SAM, ${REVISION_SAM.replace("acc-2", "acc-3").replace("Sam Baker", "Ella Visser")}],
             "turnover_field_answers": [{"answer_type": "MoneyAnswer", "question": "f-1", "answer": {"currency": "EUR", "raw_value": "12000", "formatted_value": "€12,000.00"}}], "permissions": []}"""
        /**
         * Open period p-5 has status open, a deadline two weeks from today and the permission
         * turnover.report.create.
         */
        private val OPEN = """{"scheme": $SCHEME, "status": "open", "company": {"id": "cmp-1", "name": "Riverside Management"},
             "period": {"id": "p-5", "name_short": "$OPEN_NAME", "name_medium": "${openMonth.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)}", "name_long": "$OPEN_NAME ${openMonth.year}", "start_date": "${day(openMonth)}", "end_date": "${day(openMonth.plusMonths(1))}"},
             "deadline": "${day(today.plusDays(14))}", "permissions": ["turnover.report.create"]}"""
        /**
         * SEED keys are request paths. The open and reported reports are served under the
         * company's paths, and REPORT is also served at the top-level turnover_reports path. The
         * credentials entry is what the password form is checked against.
         */
        val SEED = """{"communities/com-1/channels/mytimeline/timeline": [],
            "communities/com-1/services": [{"id": "svc-t", "name": "Monthly turnover", "icon": "chart", "service_type": "turnover",
              "community_id": "com-1", "order": 1, "pinned": false,
              "category": {"id": "cat-1", "name": "Shops", "order": 0, "community_id": "com-1", "is_other": false},
              "config": {"service_config_type": "Turnover", "contact": {"name": "Centre office", "email": "office@example.com"}}}],
            "communities/com-1/companies/cmp-1/turnover_reports/open": [$OPEN],
            "accounts/acc-1/credentials": {"employee_number": "1001", "password": "open sesame"},
            "communities/com-1/companies/cmp-1/turnover_reports": [$REPORT], "turnover_reports": [$REPORT]}"""
    }
}
