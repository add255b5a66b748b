package com.ixretec.ixretec.ui.survey

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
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

    private fun editTexts(view: View): List<EditText> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun answerField() = editTexts(app.main.get().window.decorView).firstOrNull { it.id == R.id.text_input }

    @Test
    fun answeringTheSurveySendsTheAnswer() {
        app.open(R.id.action_messageFragment_to_surveyAnswerFormFragment, bundleOf("messageId" to "q-1"))
        Phone.until("the loaded question's field") { answerField() != null && !app.main.get().findViewById<View>(R.id.progressBar).isShown }

        answerField()!!.setText("Longer evenings")
        Phone.until("the typed answer in the form") { (form().formQuestions.value.single().answer as OpenSurveyAnswer).answer == "Longer evenings" }
        Phone.until("the submit button") { app.main.get().findViewById<View>(R.id.surveyFirstUnansweredBtn).isShown }
        app.main.get().findViewById<View>(R.id.surveyFirstUnansweredBtn).performClick()

        Phone.until("the submission") { app.backend.get("messages/q-1/survey/submissions")!!.asJsonArray.size() == 2 }
        val answer = app.backend.get("messages/q-1/survey/submissions")!!.asJsonArray.last().asJsonObject
            .getAsJsonArray("answers").single().asJsonObject
        assertEquals("qa", answer.get("question").asString)
        assertEquals("Longer evenings", answer.get("answer").asString)
    }

    /** The open survey form's view model, as its fragment holds it. */
    private fun form() = ViewModelProvider(app.main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment as SurveyAnswerFormFragment)[SurveySubmitViewModel::class.java]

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
