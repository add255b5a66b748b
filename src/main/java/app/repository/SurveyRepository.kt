/*
 * Exposes survey submissions as LiveData resources that first read cached rows from the survey DAO
 * and fetch from the survey API when the cache is empty or a refresh is forced. Submitting a
 * survey posts the answers and then re-downloads the whole message. The new submission reaches the
 * cache only through that second request, which updates the stored complete message on the disk IO
 * executor.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.dao.CompleteMessageDao
import app.dao.SurveyDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.SurveyApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.db.QuestionSubmissions
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SurveyRepository(private val appExecutors: AppExecutors,
                       private val surveyApi: SurveyApi,
                       private val surveyDao: SurveyDao,
                       private val messagesApi: MessagesApi,
                       private val messagesDao: CompleteMessageDao,
                       private val msgTransformer: CompleteMessageTransformer) {

    /**
     * Submissions are read from the database per question, filtered by questionIds. The request
     * fetches every submission of the message with answers expanded, and saveSubmissions stores
     * it.
     */
    fun observeSubmissionsForQuestions(message: Message, questionIds: List<String>, forceRefresh: Boolean): LiveData<Resource<List<QuestionSubmissions>>> {

        return object : NetworkBoundResource<List<QuestionSubmissions>, List<SurveySubmission>>(appExecutors) {
            override fun saveCallResult(item: List<SurveySubmission>) {
                surveyDao.saveSubmissions(item)
            }

            override fun shouldFetch(data: List<QuestionSubmissions>?): Boolean {
                // A fetch runs when nothing is cached, when the cached list is empty, or when
                // forceRefresh is set. A non-empty cache without forceRefresh is served as it is.
                return data == null || data.isEmpty() || forceRefresh
            }

            override fun loadFromDb(): LiveData<List<QuestionSubmissions>> {
                return surveyDao.getQuestionSubmissions(questionIds!!)
            }

            override fun createCall(): Call<List<SurveySubmission>> {
                return surveyApi.getSubmissions(message.id, "answers")
            }
        }.asLiveData
    }


    /**
     * The caller's expand value goes unchanged to the API. The cached rows are read back by
     * message id.
     */
    fun observeSubmissions(message: Message, forceRefresh: Boolean, expand: String?): LiveData<Resource<List<SurveySubmission>>> {

        return object : NetworkBoundResource<List<SurveySubmission>, List<SurveySubmission>>(appExecutors) {
            override fun saveCallResult(item: List<SurveySubmission>) {
                surveyDao.insertSubmissions(item)
            }

            override fun shouldFetch(data: List<SurveySubmission>?): Boolean {
                return data == null || data.isEmpty() || forceRefresh
            }

            override fun createCall(): Call<List<SurveySubmission>> {
                return surveyApi.getSubmissions(message.id,expand)
            }

            override fun loadFromDb(): LiveData<List<SurveySubmission>> {
                return surveyDao.getSubmissionsByMessage(message.id)
            }
        }.asLiveData
    }


    /**
     * Works without a callback to the caller. A successful response is converted with the
     * transformer and written through the messages DAO on the disk IO executor. Network failures
     * and unsuccessful status codes end silently without any state being reported.
     */
    fun refreshMessage(msgId: String) {
        // The expand list includes the survey questions and latest submissions, so the stored
        // message reflects a newly sent submission.
        messagesApi.getMessage(msgId,"latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions").enqueue(object: Callback<Message?> {
            override fun onResponse(call: Call<Message?>, response: Response<Message?>) {
                if (response.isSuccessful) {
                    appExecutors.diskIO().execute { messagesDao!!.update(msgTransformer!!.toCompleteMessage(response!!.body()!!)) }
                }
            }

            override fun onFailure(call: Call<Message?>, t: Throwable) {

            }

        })
    }


    /**
     * The returned submission is not written to the survey DAO. Saving only triggers
     * refreshMessage, so the cached message catches up through a separate, unobserved request.
     */
    fun submitSurvey(message: Message, surveySubmission: SurveySubmissionRequest): LiveData<Resource<SurveySubmission>> {
        return object : NetworkBoundResource2<SurveySubmission>() {
            override fun saveCallResult(response: SurveySubmission?) {
                refreshMessage(message.id)
            }

            override fun createCall(): Call<SurveySubmission> {
                return surveyApi.saveSurveySubmission(message.id,surveySubmission)
            }

        }.asLiveData
    }

}
