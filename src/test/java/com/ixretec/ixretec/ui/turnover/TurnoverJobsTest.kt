package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner
import start.SignedInApp

/** J59 from the signed-in start: the active company's turnover history. */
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

    companion object {
        private const val SCHEME = """{"id": "s-1", "community_id": "com-1", "name": "Monthly turnover", "currency": "EUR", "interval": "month", "status": "active"}"""
        private const val REPORT = """{"id": "r-4", "scheme": $SCHEME, "status": "filled_in", "company": {"id": "cmp-1", "name": "Riverside Management"},
             "period": {"id": "p-4", "name_short": "Oct", "name_medium": "October", "name_long": "October 2026", "start_date": "2026-10-01T00:00:00Z", "end_date": "2026-10-31T00:00:00Z"},
             "deadline": "2026-11-15T00:00:00Z", "created_at": "2026-11-02T00:00:00Z", "last_edit": "2026-11-02T00:00:00Z",
             "turnover_question_answers": [{"question": "q-1", "value": "12000"}], "permissions": []}"""
        const val SEED = """{"communities/com-1/channels/mytimeline/timeline": [],
            "communities/com-1/companies/cmp-1/turnover_reports": [$REPORT], "turnover_reports": [$REPORT]}"""
    }
}
