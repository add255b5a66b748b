/*
 * Drives two survey view models against a backend seeded from JSON, with an in-memory database and
 * repositories built from the same retrofit. The seed holds two question messages. q1 has one
 * required and one optional open question. q2 has a single-choice and a multi-choice question,
 * each answered in one stored submission. SurveySubmitViewModel loads q1 through the message id in
 * its SavedStateHandle, and validation is checked before and after the required answer is given.
 * SurveyQuestionViewModel loads q2's submissions keyed by question id. After each test the backend
 * is stopped and the database closed.
 */
package com.ixretec.ixretec.ui.survey

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di.AppExecutors
import app.file.transfer.FileUploaderV2
import app.repository.MessageRepository
import app.repository.SurveyRepository
import app.repository.accountRepository
import app.repository.awaitValue
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.SurveyApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.mvp.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.io.StringReader

/** J30's required questions and J31's choice answers in the results, from the view models to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SurveyTest {
    /**
     * The seed's keys are request paths: "messages" lists the question messages, and each
     * "messages/<id>/survey/submissions" key holds the answers the results read. Only qa sets
     * is_required, so with nothing answered exactly one question can fail validation. qc's answer
     * picks option 2 and also carries an other_option_value, and qd's answer picks both of its
     * options.
     */
    private val backend = BackendStandIn(
        StringReader(
            """
            {"messages": [
              {"id": "q1", "msg_type": "question", "title": "Opening hours",
               "channel": {"id": "ch1", "name": "News", "community_id": "com-1", "is_following": true},
               "survey": {"id": "s1", "results_public": true, "questions": [
                 {"id": "qa", "question_type": "OpenSurveyQuestion", "question": "What should change?", "is_required": true},
                 {"id": "qb", "question_type": "OpenSurveyQuestion", "question": "Anything else?"}
               ]}},
              {"id": "q2", "msg_type": "question", "title": "Market day",
               "channel": {"id": "ch1", "name": "News", "community_id": "com-1", "is_following": true},
               "survey": {"id": "s2", "questions": [
                 {"id": "qc", "question_type": "SingleChoiceSurveyQuestion", "question": "Which day?",
                  "option_objects": [{"id": 1, "value": "Friday"}, {"id": 2, "value": "Saturday"}]},
                 {"id": "qd", "question_type": "MultiChoiceSurveyQuestion", "question": "Which stalls?",
                  "option_objects": [{"id": 1, "value": "Fruit"}, {"id": 2, "value": "Fish"}]}
               ]}}
             ],
             "messages/q1/survey/submissions": [
              {"id": "sub1", "message_id": "q1", "created_at": "2026-03-01T10:00:00+01:00",
               "company": {"id": "c1", "name": "Bakery"}, "account": {"id": "a1", "name": "Jane Doe"},
               "answers": [{"id": "an1", "answer_type": "OpenSurveyAnswer", "question_type": "OpenSurveyQuestion",
                            "question": "qa", "submission_id": "sub1", "answer": "Longer evenings"}]}
             ],
             "messages/q2/survey/submissions": [
              {"id": "sub2", "message_id": "q2", "created_at": "2026-03-02T10:00:00+01:00",
               "company": {"id": "c1", "name": "Bakery"}, "account": {"id": "a1", "name": "Jane Doe"},
               "answers": [
                 {"id": "an2", "answer_type": "SingleChoiceSurveyAnswer", "question_type": "SingleChoiceSurveyQuestion",
                  "question": "qc", "submission_id": "sub2", "answer": 2, "other_option_value": "Sunday"},
                 {"id": "an3", "answer_type": "MultiChoiceSurveyAnswer", "question_type": "MultiChoiceSurveyQuestion",
                  "question": "qd", "submission_id": "sub2", "answers": [1, 2]}]}
             ]}
            """.trimIndent()
        )
    )
    /**
     * The backend is started while the fields initialise, before any view model exists. Every Api
     * below is created from this one retrofit, so all requests reach the seeded backend.
     */
    private val retrofit = standInRetrofit(backend.start(0))
    /**
     * JUnit creates a new test instance per test method, so each test starts from an empty
     * in-memory database.
     */
    private val db = memoryDatabase()
    /**
     * The one transformer is handed to both repositories and both view models, so every message is
     * parsed with the same Gson configuration.
     */
    private val transformer = CompleteMessageTransformer(ConfiguredGsonBuilder().getBuilder().create())
    /**
     * MessageRepository and SurveyRepository are both given messagesDao of the same database.
     */
    private val messages = MessageRepository(
        AppExecutors(), retrofit.create(MessagesApi::class.java), db.messagesDao(), transformer,
        retrofit.create(CommunityApi::class.java), retrofit.create(TimelineApi::class.java), db.channelDao()
    )
    private val surveys = SurveyRepository(
        AppExecutors(), retrofit.create(SurveyApi::class.java), db.surveyDao(), retrofit.create(MessagesApi::class.java),
        db.messagesDao(), transformer
    )

    @After
    fun stop() {
        // The backend and the database are per-instance fields, so they are released here at the
        // end of every test.
        backend.stop()
        db.close()
    }

    /**
     * Builds a fresh submit view model for q1. The "messageId" entry of the SavedStateHandle
     * selects which message's survey it loads, and the account repository shares this test's
     * database and retrofit.
     */
    private fun submitViewModel() = SurveySubmitViewModel(
        FileUploaderV2(RuntimeEnvironment.getApplication(), retrofit.create(FilesApi::class.java)), messages, transformer,
        surveys, accountRepository(db, retrofit), SavedStateHandle(mapOf("messageId" to "q1"))
    )

    @Test
    fun aRequiredQuestionLeftOpenFailsValidationUntilAnswered() {
        val viewModel = submitViewModel()
        // awaitValue blocks until questions2 holds both of q1's questions, so validation below
        // runs against the loaded form and not an empty one.
        val questions = viewModel.questions2.awaitValue { it?.size == 2 }

        // With qa unanswered, validateAll returns false. The main looper is idled so that any work
        // validation posted to the main thread has run before formQuestions is read.
        assertFalse(viewModel.validateAll())
        shadowOf(Looper.getMainLooper()).idle()
        // single throws unless exactly one question carries an error, so this also proves the
        // optional qb is not flagged.
        assertEquals("qa", viewModel.formQuestions.value.single { it.error != null }.id)

        // questions[0] is qa, the required open question. Once it is answered, validation passes
        // and the form counts as changed.
        viewModel.setOpenAnswer(questions[0].question as OpenSurveyQuestion, "Longer evenings")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.validateAll())
        assertTrue(viewModel.hasChanges())
    }

    @Test
    fun resultsKeepTheChosenOptionsOfChoiceAnswers() {
        // The results view model is built directly for q2 and needs neither the uploader nor the
        // account repository.
        val viewModel = SurveyQuestionViewModel(messages, transformer, surveys, SavedStateHandle(mapOf("messageId" to "q2")))

        // Waits for a SUCCESS resource. Its data maps each question id to the answers given to
        // that question.
        val results = viewModel.submissionsByQuestion.awaitValue { it?.status == Resource.Status.SUCCESS }.data!!

        // qc's single answer keeps both the chosen option id 2 and the other-option text from the
        // seed.
        val single = results.getValue("qc").single()
        assertEquals(2, single.singleAnswer)
        assertEquals("Sunday", single.otherAnswer)
        // qd's multi answer keeps both option ids, in the order [1, 2].
        assertEquals(listOf(1, 2), results.getValue("qd").single().multiAnswer)
    }
}
