/*
 * Opens surveys from their cards in the seeded feed and checks what reaches the backend's
 * submission lists. The tests cover an answer being sent, a required question refusing an empty
 * send, a picked date being sent, and earlier answers shown as results. survey() builds each
 * survey with one required open question, and q-3 turns that question into a date question by text
 * replacement. Submissions are counted against the seed: q-1 starts with one, so a new answer
 * makes two, while q-3 starts empty.
 */
package com.ixretec.ixretec.ui.survey

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.view.datetime.DateTimePickerView
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import servicejobs.click
import servicejobs.inRow
import servicejobs.shown
import servicejobs.type
import start.HostRunner
import start.Phone
import start.SignedInApp

/** The survey jobs from the signed-in start, from the survey's card in the feed: J30 answering a survey, J31 its results. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class SurveyJobsTest {
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    /**
     * The !! makes the test fail at once if the key is missing, before size() is called.
     */
    private fun submissions() = app.backend.get("messages/q-1/survey/submissions")!!.asJsonArray

    @Test
    fun answeringTheSurveySendsTheAnswer() {
        // The test opens the answer button of the Opening hours card, a survey not yet completed.
        inRow("Opening hours") { it.id == R.id.survey_button }.performClick()

        type(R.id.text_input, "Longer evenings")
        click(R.id.surveyFirstUnansweredBtn)

        Phone.until("the submission") { submissions().size() == 2 }
        // The new submission is the last one, and it must hold a single answer, to question qa.
        val answer = submissions().last().asJsonObject.getAsJsonArray("answers").single().asJsonObject
        assertEquals("qa", answer.get("question").asString)
        assertEquals("Longer evenings", answer.get("answer").asString)
    }

    @Test
    fun aRequiredQuestionLeftOpenIsAskedForAndNothingIsSent() {
        inRow("Opening hours") { it.id == R.id.survey_button }.performClick()

        click(R.id.surveyFirstUnansweredBtn)

        app.await(app.main.get().getString(R.string.error_field_required))
        // After the error shows, the settle gives any request time to land. A count still at 1,
        // the seeded submission, means nothing was sent.
        Phone.settle(1_000)
        assertEquals(1, submissions().size())
    }

    @Test
    fun anUnansweredDateQuestionOpensThePickerAndSendsThePickedDay() {
        inRow("Delivery day") { it.id == R.id.survey_button }.performClick()

        (shown("the date field") { it.id == R.id.date_picker } as DateTimePickerView).findViewById<TextInputLayout>(R.id.date).editText!!.performClick()
        Phone.until("the date dialog") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2027, 0, 15) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Phone.settle(1_000)
        click(R.id.surveyFirstUnansweredBtn)

        val submissions = "messages/q-3/survey/submissions"
        Phone.until("the submission") { app.backend.get(submissions)!!.asJsonArray.size() == 1 }
        val answer = app.backend.get(submissions)!!.asJsonArray.single().asJsonObject.getAsJsonArray("answers").single().asJsonObject
        // The answer is sent as an instant. Converted back in the system zone, it must fall on the
        // picked day.
        assertEquals(LocalDate.of(2027, 1, 15), Instant.parse(answer.get("answer").asString).atZone(ZoneId.systemDefault()).toLocalDate())
    }

    @Test
    fun theResultsShowTheSubmittedAnswers() {
        // Market day has has_completed true, so the test opens its results, which must show
        // sub-2's answer.
        inRow("Market day") { it.id == R.id.survey_button_results }.performClick()

        app.await("More benches")
    }

    companion object {
        /**
         * Each survey is a published question message in channel ch-1 with one required short-text
         * question, qa. completed sets has_completed: the tests answer the surveys that have it
         * false and open the results of the one that has it true.
         */
        private fun survey(id: String, title: String, completed: Boolean) = """
            {"id": "$id", "msg_type": "question", "in_group_id": "com-1", "title": "$title", "content": "", "publish_status": "published",
             "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [], "interest_count": 0, "is_interested": false, "is_private": false, "is_following": false, "pinned": false, "latest_replies": [], "reply_count": 0, "permissions": ["reply"], "calendar_only": false,
             "created_at": "2026-12-14T09:00:00+01:00", "channel_id": "ch-1",
             "channel": {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true},
             "account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"},
             "survey": {"id": "s-$id", "results_public": true, "has_completed": $completed, "question_count": 1, "questions": [
               {"id": "qa", "question_type": "OpenSurveyQuestion", "question": "What should change?", "is_required": true, "format": "short_text"}]}}
        """

        /**
         * A past submission with one open answer to question qa, with ids derived from the id
         * argument.
         */
        private fun submission(id: String, messageId: String, answer: String) = """
              {"id": "$id", "message_id": "$messageId", "created_at": "2026-12-14T10:00:00+01:00",
               "company": {"id": "cmp-2", "name": "Corner Bakery"}, "account": {"id": "acc-2", "name": "Piet Baker"},
               "answers": [{"id": "an-$id", "answer_type": "OpenSurveyAnswer", "question_type": "OpenSurveyQuestion",
                            "question": "qa", "submission_id": "$id", "answer": "$answer"}]}
        """

        /**
         * The replace must match the survey text exactly, quotes and spaces included. Otherwise
         * q-3 stays an open question and its date picker never appears.
         */
        private val SURVEYS = "[" + survey("q-1", "Opening hours", false) + "," + survey("q-2", "Market day", true) + "," +
            survey("q-3", "Delivery day", false).replace(""""question_type": "OpenSurveyQuestion", "question": "What should change?"""",
                """"question_type": "DateTimeQuestion", "question": "Which day suits you?", "include_time": false""") + "]"

        /**
         * The same three surveys serve as both the messages and the timeline, so each card shows
         * in the feed and opens by id.
         */
        val SEED = """
            {"messages": $SURVEYS, "communities/com-1/channels/mytimeline/timeline": $SURVEYS,
             "messages/q-1/survey/submissions": [${submission("sub-1", "q-1", "Later on Fridays")}],
             "messages/q-2/survey/submissions": [${submission("sub-2", "q-2", "More benches")}],
             "messages/q-3/survey/submissions": []}
        """
    }
}
