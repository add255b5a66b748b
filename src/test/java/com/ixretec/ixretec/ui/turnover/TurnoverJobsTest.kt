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
import jobs.Views

/** J58 and J59 from the signed-in start: the turnover service behind its identity check, and the company's turnover history. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class TurnoverJobsTest {
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    @Test
    fun theHistoryListsTheCompanysReportedPeriods() {
        app.open(R.id.turnover_graph)

        app.await("Oct")
    }

    @Test
    fun theTurnoverOpensAfterThePasswordCheck() {
        app.open(R.id.nav_services)
        app.await("Monthly turnover")
        Views.tap("Monthly turnover")

        // This phone has no biometrics enrolled: the prompt gives up and the password form asks instead.
        Phone.until("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS, "No biometrics enrolled")
        app.await(app.app.getString(R.string.biometric_authorize_confirm_body))
        field(R.id.employee_number_layout).setText("1001")
        field(R.id.password_layout).setText("open sesame")
        Views.all().first { it.id == android.R.id.button1 }.performClick()

        Phone.until("the turnover overview") { app.nav.currentDestination?.id == R.id.turnoverOverviewFragment }
        Phone.settle(2_000)
        assertEquals(R.id.turnoverOverviewFragment, app.nav.currentDestination?.id)
        assertNull("no second identity check", ShadowBiometricPrompt.getCurrentPrompt())
        app.await("Monthly turnover")
    }

    private fun field(layout: Int) = (Views.all().first { it.id == layout } as TextInputLayout).editText!!

    companion object {
        private const val SCHEME = """{"id": "s-1", "community_id": "com-1", "name": "Monthly turnover", "currency": "EUR", "interval": "month", "status": "active",
             "turnover_fields": [{"id": "f-1", "question_type": "TurnoverField", "question": "Turnover excl. VAT", "is_required": true, "currency": "EUR"}]}"""
        private const val REPORT = """{"id": "r-4", "scheme": $SCHEME, "status": "filled_in", "company": {"id": "cmp-1", "name": "Riverside Management"},
             "period": {"id": "p-4", "name_short": "Oct", "name_medium": "October", "name_long": "October 2026", "start_date": "2026-10-01T00:00:00Z", "end_date": "2026-10-31T00:00:00Z"},
             "deadline": "2026-11-15T00:00:00Z", "created_at": "2026-11-02T00:00:00Z", "last_edit": "2026-11-02T00:00:00Z",
             "turnover_question_answers": [{"question": "q-1", "value": "12000"}], "permissions": []}"""
        private const val OPEN = """{"scheme": $SCHEME, "status": "open", "company": {"id": "cmp-1", "name": "Riverside Management"},
             "period": {"id": "p-5", "name_short": "Nov", "name_long": "November 2026", "start_date": "2026-11-01T00:00:00Z", "end_date": "2026-11-30T00:00:00Z"},
             "deadline": "2026-12-31T00:00:00Z", "permissions": ["turnover.report.create"]}"""
        const val SEED = """{"communities/com-1/channels/mytimeline/timeline": [],
            "communities/com-1/services": [{"id": "svc-t", "name": "Monthly turnover", "icon": "chart", "service_type": "turnover",
              "community_id": "com-1", "order": 1, "pinned": false,
              "category": {"id": "cat-1", "name": "Shops", "order": 0, "community_id": "com-1", "is_other": false},
              "config": {"service_config_type": "Turnover", "contact": {"name": "Centre office", "email": "office@example.com"}}}],
            "communities/com-1/companies/cmp-1/turnover_reports/open": [$OPEN],
            "accounts/acc-1/credentials": {"employee_number": "1001", "password": "open sesame"},
            "communities/com-1/companies/cmp-1/turnover_reports": [$REPORT], "turnover_reports": [$REPORT]}"""
    }
}
