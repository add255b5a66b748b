/*
 * Turns a message id held in saved state into two LiveData streams. The id loads a message, which
 * is converted into a question. Once that question has loaded successfully, the view model
 * observes submissions for every question of its survey and groups them by question. Each stage
 * passes the previous status along, so loading and error states reach both exposed streams.
 */
package com.ixretec.ixretec.ui.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.db.QuestionSubmissions
import com.ixretec.ixretec.mvp.Resource
import app.repository.MessageRepository
import app.repository.SurveyRepository

class SurveyQuestionViewModel(
    private val messageRepository: MessageRepository,
    private val messageTransformer: CompleteMessageTransformer,
    private val surveyRepository: SurveyRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    var position = 0

    /**
     * The chain starts only when a value is stored under this key, and a new id restarts the load
     * through switchMap.
     */
    private val messageId = savedStateHandle.getLiveData<String>("messageId")

    private val messageResource = messageId.switchMap { loadMessage(it) }

    val questionResource = messageResource.map { toQuestionResource(it) }

    private val submissionsResource = questionResource.switchMap { loadSubmissions(it) }

    val submissionsByQuestion = submissionsResource.map { groupSubmissionsByQuestion(it) }

    private fun loadMessage(messageId: String): LiveData<Resource<CompleteMessage>> {
        return messageRepository.loadMessage(messageId, true)
    }

    private fun toQuestionResource(input: Resource<CompleteMessage>): Resource<Question> {
        // The converted message is cast to Question, so a result of any other type fails the cast.
        val question = input.data?.let { messageTransformer.fromCompleteMessage(it) as Question }
        return when (input.status) {
            // Success requires the message data to be present, because the non-null assertion
            // throws otherwise.
            Resource.Status.SUCCESS -> Resource.factory.success(question!!)
            Resource.Status.LOADING -> Resource.factory.loading(question)
            else -> Resource.factory.error(input.error!!, question)
        }
    }

    private fun loadSubmissions(input: Resource<Question>): LiveData<Resource<List<QuestionSubmissions>>> {
        // Until the question succeeds, this returns a LiveData with no value, so
        // submissionsByQuestion emits nothing.
        return if (input.data != null && input.status == Resource.Status.SUCCESS) {
            // Every question id in the survey must be non-null.
            surveyRepository.observeSubmissionsForQuestions(input.data, input.data.survey.questions.map { it.id!! }, true)
        } else {
            MutableLiveData()
        }
    }

    // Submissions keyed by the id of the question they answer
    private fun groupSubmissionsByQuestion(input: Resource<List<QuestionSubmissions>>): Resource<Map<String, List<QuestionSubmissions>>> {
        // Missing data becomes an empty map so the status still passes through.
        val submissions = input.data?.groupBy { it.questionId } ?: HashMap()
        return when (input.status) {
            Resource.Status.SUCCESS -> Resource.factory.success(submissions)
            Resource.Status.LOADING -> Resource.factory.loading(submissions)
            Resource.Status.ERROR -> Resource.factory.error(input.error!!, submissions)
        }
    }
}
