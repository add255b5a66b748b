package com.ixretec.ixretec.ui.survey

import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import servicejobs.click
import servicejobs.type
import start.HostRunner
import start.Phone
import start.SignedInApp

/** The survey jobs from the signed-in start: J30 answering a survey, J31 its results. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class SurveyJobsTest {
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    private fun submissions() = app.backend.get("messages/q-1/survey/submissions")!!.asJsonArray

    @Test
    fun answeringTheSurveySendsTheAnswer() {
        app.open(R.id.action_messageFragment_to_surveyAnswerFormFragment, bundleOf("messageId" to "q-1"))

        type(R.id.text_input, "Longer evenings")
        click(R.id.surveyFirstUnansweredBtn)

        Phone.until("the submission") { submissions().size() == 2 }
        val answer = submissions().last().asJsonObject.getAsJsonArray("answers").single().asJsonObject
        assertEquals("qa", answer.get("question").asString)
        assertEquals("Longer evenings", answer.get("answer").asString)
    }

    @Test
    fun aRequiredQuestionLeftOpenIsAskedForAndNothingIsSent() {
        app.open(R.id.action_messageFragment_to_surveyAnswerFormFragment, bundleOf("messageId" to "q-1"))

        click(R.id.surveyFirstUnansweredBtn)

        app.await(app.main.get().getString(R.string.error_field_required))
        Phone.settle(1_000)
        assertEquals(1, submissions().size())
    }

    @Test
    fun theResultsShowTheSubmittedAnswers() {
        app.open(R.id.action_messageFragment_to_surveyResultsFormFragment, bundleOf("messageId" to "q-1"))

        app.await("More benches")
    }

    companion object {
        private const val SURVEY = """
            {"id": "q-1", "msg_type": "question", "in_group_id": "com-1", "title": "Opening hours", "publish_status": "published",
             "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [], "interest_count": 0, "is_interested": false, "is_private": false, "is_following": false, "pinned": false, "latest_replies": [], "reply_count": 0, "permissions": ["reply"], "calendar_only": false,
             "created_at": "2026-12-14T09:00:00+01:00", "channel_id": "ch-1",
             "channel": {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true},
             "account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"},
             "survey": {"id": "s-1", "results_public": true, "questions": [
               {"id": "qa", "question_type": "OpenSurveyQuestion", "question": "What should change?", "is_required": true, "format": "short_text"}]}}
        """

        val SEED = """
            {"messages": [$SURVEY],
             "messages/q-1/survey/submissions": [
              {"id": "sub-1", "message_id": "q-1", "created_at": "2026-12-14T10:00:00+01:00",
               "company": {"id": "cmp-2", "name": "Corner Bakery"}, "account": {"id": "acc-2", "name": "Piet Baker"},
               "answers": [{"id": "an-1", "answer_type": "OpenSurveyAnswer", "question_type": "OpenSurveyQuestion",
                            "question": "qa", "submission_id": "sub-1", "answer": "More benches"}]}]}
        """
    }
}
