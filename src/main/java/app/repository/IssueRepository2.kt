/*
 * Repository that moves issue data between the issues and messages web services and the local
 * issue and message stores. Reads are wrapped in anonymous NetworkBoundResource objects and handed
 * out as LiveData. The fire-and-forget fetches enqueue Retrofit calls and, on success, write the
 * body on the disk executor. saveIssue suspends and returns its Resource directly. A returned
 * issue is kept twice: as an Issue row in issuesDao and, through the transformer, as a complete
 * message in messagesDao, and updateStatus re-fetches so both copies pick up the change.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.dao.CompleteMessageDao
import app.dao.IssueDao2
import app.di.AppExecutors
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.services.IssuesApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IssueRepository2 constructor(
    private val appExecutors: AppExecutors,
    private val issuesDao: IssueDao2,
    private val issuesApi: IssuesApi,
    private val messagesApi: MessagesApi,
    private val messagesDao: CompleteMessageDao,
    private val msgTransformer: CompleteMessageTransformer
) {

    /**
     * Converts the API message with the transformer and inserts the result into the message store;
     * saveIssue calls it only from the disk executor.
     */
    private fun cacheMessage(message: Message) {
        messagesDao.insertVarargs(msgTransformer.toCompleteMessage(message))
    }

    fun loadIssueTypes(groupId: String): LiveData<Resource<List<IssueType>>> {
        // Is our source of information the api or the db ?
        return object : NetworkBoundResource2<List<IssueType>>() {
            /**
             * Only the network call is supplied for issue types, requested for the group with a
             * null second argument; no database hooks are overridden here.
             */
            override fun createCall(): Call<List<IssueType>> {
                return issuesApi.getIssueTypes(groupId, null)
            }
        }.asLiveData()
    }

    fun loadIssues(
        communityId: String,
        reload: Boolean,
        filters: WarningsFilters
    ): LiveData<Resource<List<Issue>>> {
        // Is our source of information the api or the db ?
        return object : NetworkBoundResource<List<Issue>, List<Issue>>(appExecutors) {
            /**
             * The include list asks the server to embed replies, interest, registration, poll
             * votes, survey data and permissions alongside each issue.
             */
            override fun createCall(): Call<List<Issue>> {
                return issuesApi.getIssues(
                    communityId,
                    "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions",
                    null,
                    null,
                    null,
                    filters.assignedToMe,
                    filters.reportedByMe,
                    filters.type?.id,
                    filters.category,
                    filters.status
                )
            }

            override fun loadFromDb(): LiveData<List<Issue>> {
                return issuesDao.getIssues()
            }

            /**
             * With reload the stored issues go through replaceAll; otherwise the page is added
             * through insertList and existing rows stay.
             */
            override fun saveCallResult(items: List<Issue>) {
                if (reload) issuesDao.replaceAll(items) else issuesDao.insertList(items)
            }

            /**
             * A fetch happens when the cache is missing or empty, or whenever reload is true; for
             * example, three cached issues with reload false are served from the database alone.
             */
            override fun shouldFetch(data: List<Issue>?): Boolean {
                return data == null || data.isEmpty() || reload
            }
        }.asLiveData()
    }

    /**
     * Just fetch them and save them in db
     */
    fun fetchIssues(
        communityId: String,
        filters: WarningsFilters
    ) {
        // The upper bound is moved down by one before sending, so a to of 500 is requested as 499,
        // and a null to stays null.
        val to = if (filters.to != null) filters.to!! - 1 else null
        issuesApi.getIssues(
            communityId,
            "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions",
            to,
            null,
            null,
            filters.assignedToMe,
            filters.reportedByMe,
            filters.type?.id,
            filters.category,
            filters.status
        ).enqueue(object : Callback<List<Issue>> {
            override fun onFailure(call: Call<List<Issue>>, t: Throwable) {
            }

            // Only successful responses are written, and the body is taken as non-null; the insert
            // runs on the disk executor, not the callback thread.
            override fun onResponse(call: Call<List<Issue>>, response: Response<List<Issue>>) {
                if (response.isSuccessful) {
                    appExecutors.diskIO().execute { issuesDao.insertList(response.body()!!) }
                }
            }
        })
    }

    /**
     * Fetches a single issue through the messages endpoint with its targets and activity embedded,
     * and on success updates both the issue row and the complete message built from the same body.
     */
    fun fetchIssue(issueId: String) {
        messagesApi.getMessage(
            issueId,
            "targets.companies,latest_replies,latest_interested,latest_registered,poll.latest_votes"
        ).enqueue(object : Callback<Message> {
            override fun onFailure(call: Call<Message>, t: Throwable) {
            }

            override fun onResponse(call: Call<Message>, response: Response<Message>) {
                if (response.isSuccessful) {
                    appExecutors.diskIO().execute {
                        issuesDao.update(response.body() as Issue)
                        messagesDao.update(msgTransformer.toCompleteMessage(response.body()!!))
                    }
                }
            }
        })
    }

    /**
     * Returns an error Resource with null data both when the server answers unsuccessfully and
     * when the call throws; on success the message is cached on the disk executor while the issue
     * row is inserted on the calling coroutine, then the body is returned.
     */
    suspend fun saveIssue(
        groupId: String,
        issue: Issue,
        isSilent: Boolean
    ): Resource<out Message> {

        return try {
            val response = messagesApi.saveMessageSuspend(
                groupId,
                issue,
                isSilent,
                "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions",
            )
            if (!response.isSuccessful) {
                return Resource.error(ApiResponse<Message>(null, response).error!!, null)
            }

            //Save as message
            appExecutors.diskIO().execute { cacheMessage(response.body()!!) }

            //Save it in local db
            issuesDao.insertArray(arrayOf(response.body() as Issue))

            Resource.success(response.body()!!)

        } catch (e: Exception) {
            e.message
            Resource.error(ApiResponse<Message>(e).error!!, null)
        }
    }

    fun updateStatus(issue: Issue, status: Status): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void>() {
            /**
             * Once the status change succeeds, fetchIssue reloads the issue so the stored issue
             * and message reflect the new status.
             */
            override fun createCall() = issuesApi.updateStatus(issue.id, status)

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                fetchIssue(issue.id)
            }
        }.asLiveData()
    }
}
