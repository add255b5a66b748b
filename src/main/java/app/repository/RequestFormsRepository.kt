/*
 * Keeps request submissions, forms and replies in the local database in step with the remote
 * request-forms API. Single-item reads check the database first and call the API only when nothing
 * is stored, then serve the stored row. Paged lists pair a database paging source with, in some
 * cases, a remote mediator that fills the same tables. Writes send the change to the API and then
 * store the returned object or re-fetch it. Failures come back as Resource.error carrying an
 * ApiError rather than as thrown exceptions.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.dao.AccountDao
import app.dao.ReplyDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.CreateRequestSubmission
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.api.services.RequestFormsApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Call
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class RequestFormsRepository(private val accountDao: AccountDao,
                             private val repliesDao: ReplyDao,
                             private val requestFormsApi: RequestFormsApi,
                             private val db: IxretecDatabase,
                             private val appExecutors: AppExecutors) {

    /**
     * Taken from the database once at construction. It serves submission and form queries, while
     * replies go through repliesDao or db.replyDao().
     */
    private val submissionDao = db.requestFormsDao()

    /**
     * The result of refreshSubmission is not inspected. The return value is whatever
     * getSubmissionById finds afterwards, which is null when the fetch stored nothing.
     */
    suspend fun getSubmissionSuspend(id: String): RequestSubmission? {
        //check if we have
        val submission = submissionDao.getSubmissionServiceId(id)
        if (submission == null) {
            refreshSubmission(id)
        }

        //hopefully we have now have the submission
        return submissionDao.getSubmissionById(id)
    }


    /**
     * Same check-then-fetch as getSubmissionSuspend. After that it keeps forwarding every value
     * from observeSubmission, so a later refreshSubmission for this id reaches existing
     * collectors.
     */
    fun getSubmission(id: String): Flow<RequestSubmission?> = flow {
        //check if we have
        val submission = submissionDao.getSubmissionServiceId(id)
        if (submission == null) {
            refreshSubmission(id)
        }
        emitAll(submissionDao.observeSubmission(id))
    }


    /**
     * Fetches with answers, approval flow and permissions included, then stores the result. A
     * non-success response and a thrown error both map to ApiError, falling back to NETWORK_ERROR
     * when ApiResponse yields no error.
     */
    suspend fun refreshSubmission(id: String): Resource<RequestSubmission> {
        return try {
            val apiCall = requestFormsApi.getSubmission(id, "submission_answers,approval_flow,permissions")
            if (apiCall.isSuccessful) {

                //figure out if we own this submission or not and store accordingly
                val me = accountDao.getMyAccount()

                val submission = apiCall.body()!!

                //stored as not ours first
                submission.mySubmission = false

                // The first insert always has mySubmission = false, whichever company the
                // submission belongs to.
                submissionDao.insertSubmission(submission)

                //a submission of our active company is also stored as ours
                if (submission.company.id == me?.activeCompany) {
                    val copySubmission = submission.copy()
                    copySubmission.mySubmission = true

                    submissionDao.insertSubmission(copySubmission)
                }


                Resource.success(submission)
            } else {
                Resource.error(
                    ApiResponse(null, apiCall).error ?: ApiError(
                        Resource.ErrorType.NETWORK_ERROR, null
                    ), null
                )
            }
        } catch (e: Throwable) {
            Resource.error(
                ApiResponse<RequestSubmission>(e).error
                    ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null), null
            )
        }
    }



    /**
     * Replies are read from the database via pageReplies(submissionId, false), and
     * SubmissionRepliesPagingSource fills the database from the API. PagingConfig accepts
     * prefetchDistance = 0 only because placeholders are enabled. initialLoadSize 10 overrides the
     * default of three pages.
     */
    fun getReplies(submissionId: String): Flow<PagingData<Reply>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 0,
                enablePlaceholders = true,
                initialLoadSize = 10
            ),
            remoteMediator = SubmissionRepliesPagingSource(submissionId, requestFormsApi, db),
            pagingSourceFactory = { db.replyDao().pageReplies(submissionId, false) }
        ).flow
    }

    /**
     * Has no remote mediator, so it pages only what other calls have already stored for the
     * service, 5 rows at a time.
     */
    @ExperimentalPagingApi
    fun pagedSubmissionsAll(serviceId: String): Flow<PagingData<RequestSubmission>> {
        return Pager(
            PagingConfig(pageSize = 5, enablePlaceholders = false),

            pagingSourceFactory = { submissionDao.pageFormsByService(serviceId) }).flow
    }

    /**
     * Also database-only, using pageSubmissionsByService instead of pageFormsByService.
     */
    @ExperimentalPagingApi
    fun pagedSubmissionsForService(serviceId: String): Flow<PagingData<RequestSubmission>> {
        return Pager(
            config = PagingConfig(pageSize = 5, enablePlaceholders = false),
            pagingSourceFactory = { submissionDao.pageSubmissionsByService(serviceId) }).flow
    }

    /**
     * The database query receives only whether entityId is present, while the mediator receives
     * the id itself. With pageSize 20 and prefetchDistance 20, the next page is requested once the
     * user is within 20 items of the loaded end.
     */
    @ExperimentalPagingApi
    fun pagedSubmissions(
        serviceId: String,
        entityId: String?
    ): Flow<PagingData<RequestSubmission>> {
        val pageSize = 20

        val pager = RequestSubmissionPager(
                serviceId, requestFormsApi, entityId, db, 5
            )


        return Pager(config = PagingConfig(pageSize, prefetchDistance = pageSize, enablePlaceholders = false)
            , remoteMediator = pager
            , pagingSourceFactory = { submissionDao.pageSubmissions(serviceId, entityId!=null) }).flow

    }

    /**
     * Uses the same mediator setup as pagedSubmissions but reads through pageSubmissionsLimited.
     * The omitted prefetchDistance defaults to pageSize, so loading also starts 20 items before
     * the end.
     */
    @ExperimentalPagingApi
    fun pagedSubmissionsByEntity(
        serviceId: String,
        entityId: String?
    ): Flow<PagingData<RequestSubmission>> {
        val pageSize = 20
        val pager = RequestSubmissionPager(
            serviceId, requestFormsApi, entityId, db, 5
        )

        return Pager(PagingConfig(pageSize, enablePlaceholders = false)
            , remoteMediator = pager
            , pagingSourceFactory = { submissionDao.pageSubmissionsLimited(serviceId, entityId!=null, 5) }).flow
    }


    /**
     * Emits loading with the cached form first. A cached form ends the flow with success and no
     * network call. Otherwise the form is fetched and stored, and either the database flow is
     * followed or a single error is emitted. Everything runs on Dispatchers.IO through flowOn.
     */
    fun getForm(id: String) = flow {

        val form = submissionDao.getForm(id).firstOrNull()

        emit(Resource.loading(form))

        if (form != null) {
            emit(Resource.success(form))
            return@flow
        }

        // A single-emission flow. Collecting it runs the API call inline, so exceptions from
        // requestFormsApi.getForm reach the catch below.
        val cycleFetchAnswersSearchableResults = flow {
            val apiCall = requestFormsApi.getForm(id, "permissions")

            emit(ApiResponse(null, apiCall))
        }

        var failure: ApiError? = null
        try {
            cycleFetchAnswersSearchableResults.collect { apiResponse: ApiResponse<RequestForm> ->

                if (apiResponse.isSuccessful) {
                    //store the fetched form
                    apiResponse.body?.let { form ->
                        submissionDao.insertForms(listOf(form))
                    }

                } else {
                    failure = apiResponse.error!!
                }
            }
        } catch (e: Exception) {
            // Rethrown so that cancelling the collector stops the flow instead of being reported
            // as an error.
            if (e is CancellationException) throw e
            // An HTTP or I/O exception is inspected itself, any other exception through its cause.
            // 400 and any other HTTP code map to SERVER_ERROR, an IOException maps to NETWORK_ERROR.
            val httpException = if (e is HttpException || e is IOException) e else e.cause

            // Only 403 gets its own type. For example, a RuntimeException whose cause is an
            // IOException becomes NETWORK_ERROR, while one with no cause becomes SERVER_ERROR.
            val error = if (httpException is HttpException) when (httpException.code()) {
                400 -> Resource.ErrorType.SERVER_ERROR
                403 -> Resource.ErrorType.FORBIDDEN
                else -> Resource.ErrorType.SERVER_ERROR
            } else if (httpException is IOException) Resource.ErrorType.NETWORK_ERROR else Resource.ErrorType.SERVER_ERROR

            failure = ApiError(error, null)
        }
        // Copied into a val because failure is a var captured by the collect lambda, which blocks
        // a smart cast.
        val apiError = failure
        if (apiError == null) {
            //emit latest version of item
            emitAll(submissionDao.getForm(id).map {
                Resource.success(it)
            })
        } else {
            // The form can only be null here, since a cached form returned earlier.
            emit(Resource.error(apiError, form))
        }


    }.flowOn(Dispatchers.IO)


    /**
     * NetworkBoundResource drives the load: database first, then the API when shouldFetch allows.
     * The full fetched list goes to refreshForms together with serviceId.
     */
    fun getForms(serviceId: String, forceRefresh: Boolean): LiveData<Resource<List<RequestForm>>> {
        return object : NetworkBoundResource<List<RequestForm>, List<RequestForm>>(appExecutors) {
            override fun loadFromDb(): LiveData<List<RequestForm>> {
           return submissionDao.observeForms(serviceId)
            }

            override fun createCall(): Call<List<RequestForm>> {
                return requestFormsApi.getForms(serviceId, "permissions")
            }

            override fun saveCallResult(items: List<RequestForm>) {
                submissionDao.refreshForms(items, serviceId)
            }

            override fun shouldFetch(data: List<RequestForm>?): Boolean {
                // Example: three cached forms with forceRefresh false means no call, while an
                // empty cached list triggers a fetch.
                return data == null || data.isEmpty() || forceRefresh

            }
        }.asLiveData()
    }

    /**
     * After the base handling, a non-null reply is written on the disk executor. A null response
     * stores nothing.
     */
    fun saveReply(submissionId: String, reply: CreateReply): LiveData<Resource<Reply>> {
        return object : NetworkBoundResource2<Reply>() {

            override fun createCall(): Call<Reply> {
                return requestFormsApi.saveReply(submissionId, reply, "permissions")
            }

            override fun saveCallResult(response: Reply?) {
                super.saveCallResult(response)
                response?.let { reply ->
                    appExecutors.diskIO().execute {
                        // Set just before the insert, which ties the stored reply to the
                        // submission the call was made for.
                        reply.ownerId = submissionId
                        db.replyDao().insertVarargs(reply)
                    }

                }
            }

        }.asLiveData()
    }

    /**
     * Success leads to setReplyParent with both ids on the disk executor. No row is deleted in
     * this method.
     */
    fun deleteReply(submissionId: String, replyId: String): LiveData<Resource<Void?>> {
        return object : NetworkBoundResource2<Void?>() {

            override fun createCall(): Call<Void?> {
                return requestFormsApi.deleteReply(submissionId, replyId)
            }

            override fun saveCallResult(response: Void?) {
                super.saveCallResult(response)
                appExecutors.diskIO().execute {
                    repliesDao.setReplyParent(submissionId, replyId)
                }
            }

        }.asLiveData()
    }

    /**
     * Submissions created here are marked as ours before insertion, and the id returned by
     * insertSubmissionReturningId is not used.
     */
    suspend fun createSubmission(
        formId: String,
        createRequestSubmission: CreateRequestSubmission
    ): Resource<RequestSubmission> {

        return try {
            val apiCall =
                requestFormsApi.createSubmission(formId, createRequestSubmission)
            if (apiCall.isSuccessful) {

                val submission = apiCall.body()!!

                //submissions that we create are obviously from us
                submission.mySubmission = true

                submissionDao.insertSubmissionReturningId(submission)


                Resource.success(submission)
            } else {
                Resource.error(
                    ApiResponse(null, apiCall).error!!, null
                )
            }
        } catch (e: Throwable) {
            Resource.error(
                ApiResponse<RequestSubmission>(e).error!!, null
            )
        }
    }

    /**
     * The response body is ignored. On success the caller gets the result of refreshSubmission,
     * which re-fetches the submission, stores it under the ownership rules above and may itself be
     * an error.
     */
    suspend fun updateWorkflowStatus(submissionId: String, statusRequest: UpdateWorkflowStatus) : Resource<RequestSubmission> {
        return try {
            val apiCall =
                requestFormsApi.updateSubmissionStatus(submissionId, statusRequest)
            if (apiCall.isSuccessful) {
                refreshSubmission(submissionId)

            } else {
                Resource.error(
                    ApiResponse(null, apiCall).error!!, null
                )
            }
        } catch (e: Throwable) {
            Resource.error(
                ApiResponse<RequestSubmission>(e).error!!, null
            )
        }
    }

    /**
     * Follows the same pattern as updateWorkflowStatus: an accepted edit is re-fetched, so the
     * database and the returned Resource reflect the server's version rather than the sent fields.
     */
    suspend fun editSubmission(
        submissionId: String,
        createRequestSubmission: CreateRequestSubmission
    ): Resource<RequestSubmission> {

        return try {
            val apiCall =
                requestFormsApi.editSubmission(submissionId, createRequestSubmission)
            if (apiCall.isSuccessful) {
                refreshSubmission(submissionId)

            } else {
                Resource.error(
                    ApiResponse(null, apiCall).error!!, null
                )
            }
        } catch (e: Throwable) {
            Resource.error(
                ApiResponse<RequestSubmission>(e).error!!, null
            )
        }
    }

}
