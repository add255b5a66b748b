/*
 * Keeps a community's events and the user's event registrations in local DAOs in step with the
 * events API, and hands them out as Flows, LiveData and Resource results. Reads come from the
 * DAOs. Fetch and refresh methods call the API and write the results back, so DAO-backed Flows see
 * the updates. Registration changes update local rows first and then call refreshMessage, which
 * refetches the message in the background and rewrites it in both the message and event tables.
 * Attendee search pages through the members endpoint with a PagingSource keyed by page number.
 */
package app.repository

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.Pager
import androidx.paging.map
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.AccountEntity
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationRequest
import com.ixretec.ixretec.api.model.EventRegistrationStatus
import com.ixretec.ixretec.api.model.HttpError
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.PaymentStatus
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.UpdateEventRegistrationStatusRequest
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.events.EventsQuery
import com.google.gson.Gson
import app.di.AppExecutors
import app.dao.CompleteMessageDao
import app.dao.EventDao
import app.dao.EventRegistrationDao
import app.network.NetworkBoundResource2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * The DAOs are the only store. The API results reach callers either directly as Result or Resource
 * values, or indirectly through DAO streams.
 */
class EventRepository(
        private val appExecutors: AppExecutors,
        private val eventsApi: EventsApi,
        private val eventsDao: EventDao,
        private val messagesDao: CompleteMessageDao,
        private val eventRegistrationDao: EventRegistrationDao,
        private val msgTransformer: CompleteMessageTransformer,
        private val gson: Gson
) {
    /**
     * Emits whatever fetchEvents last stored for the community and re-emits on each replacement;
     * the query argument is not used by this stream.
     */
    fun getCommunityEvents(communityId: String, query: EventsQuery): Flow<List<Event>> {
        return eventsDao.getEvents(communityId)
    }

    /**
     * Asks for past, non-calendar events between query.from and query.to. On success the
     * community's stored set is replaced wholesale on the IO dispatcher; on failure the Result is
     * returned and local rows stay as they were.
     */
    suspend fun fetchEvents(communityId: String, query: EventsQuery): Result<List<Event>> {
        return eventsApi.getEvents(
                communityId,
                FIELDS,
                past = true,
                calendar = false,
                from = query.from,
                to = query.to
        ).onSuccess {
            withContext(Dispatchers.IO) { eventsDao.replaceForCommunity(communityId, it) }
        }
    }

    /**
     * Reads only the first locally stored registration for the message; no network call is made.
     */
    suspend fun getMyOngoingEventRegistration(messageId: String): EventRegistration? {
        return eventRegistrationDao.getFirstRegistration(messageId)
    }

    /**
     * A successful response inserts its single registration. Any non-success status deletes every
     * local registration of the message, while thrown errors are swallowed below.
     */
    suspend fun refreshMyOngoingEventRegistrationSuspend(messageId: String) {
        try {
            eventsApi.getMyOngoingEventRegistration(messageId, FIELDS).apply {
                if (isSuccessful) {
                    eventRegistrationDao.insertArray(arrayOf(body()!!))
                } else {
                    eventRegistrationDao.deleteEventRegistrations(messageId)
                }
            }
        } catch (te: Throwable) {
            // failures are ignored, the local registrations stay as they are
        }
    }

    /**
     * Emits the cached list as loading first. On success it replaces the stored list and then
     * keeps emitting the DAO stream as success; otherwise it ends with one error that still
     * carries the cached list.
     */
    fun getMyEventRegistrations(messageId: String): Flow<Resource<List<EventRegistration>>> = flow {
        val cached = eventRegistrationDao.getRegistrations(messageId).first()
        emit(Resource.loading(cached))
        var failure: ApiError? = null
        try {
            flow {
                // Wrapping the Retrofit response in ApiResponse gives access to body and error in
                // one shape for the collector below.
                emit(ApiResponse(null, eventsApi.getMyEventRegistrations(messageId, FIELDS)))
            }.collect {
                if (it.isSuccessful) {
                    it.body?.apply { eventRegistrationDao.replaceForEvent(messageId, this) }
                } else {
                    failure = it.error!!
                }
            }
        } catch (t: Exception) {
            // Rethrowing keeps cancellation of the collector from being reported as a failed
            // request.
            if (t is CancellationException) throw t
            // the error type is taken from the failure or from its cause
            val type = when (val cause = if (t is HttpException || t is IOException) t else t.cause) {
                is HttpException -> if (cause.code() == 403) Resource.ErrorType.FORBIDDEN else Resource.ErrorType.SERVER_ERROR
                is IOException -> Resource.ErrorType.NETWORK_ERROR
                else -> Resource.ErrorType.SERVER_ERROR
            }
            // For example, an HttpException with code 403 gives FORBIDDEN, one with code 500 gives
            // SERVER_ERROR, and an exception whose cause is an IOException gives NETWORK_ERROR.
            // Only the type is kept, with no message.
            failure = ApiError(type, null)
        }
        // The captured var cannot be smart cast, so it is copied into a val before the null check.
        val error = failure
        if (error == null) {
            emitAll(eventRegistrationDao.getRegistrations(messageId).map { Resource.success(it) })
        } else {
            emit(Resource.error(error, cached))
        }

    }.flowOn(Dispatchers.IO)

    /**
     * On success it stores the returned registrations and refreshes the message. An error body is
     * parsed into HttpError as REQUEST_ERROR, and a missing body gives SERVER_ERROR. Anything
     * thrown, including a failed parse of the error body, becomes NETWORK_ERROR.
     */
    suspend fun registerForEvent(msgId: String, redirectUrlSuccessLink: String?, redirectUrlCanceledLink: String?, eventRegistrationRequest: EventRegistrationRequest): Resource<List<EventRegistration>> {
        return try {
            eventsApi.registerForEvent(
                    msgId,
                    eventRegistrationRequest,
                    redirectUrlSuccessLink,
                    redirectUrlCanceledLink,
                    "permissions"
            ).let {
                if (it.isSuccessful) {
                    eventRegistrationDao.insertRegistrations(it.body()!!)
                    refreshMessage(msgId)
                    Resource.success(it.body()!!)
                } else {
                    it.errorBody()?.let { er ->
                        Resource.error(ApiError(Resource.ErrorType.REQUEST_ERROR, gson.fromJson(er.string(), HttpError::class.java)), null)
                    } ?: Resource.error(ApiError(Resource.ErrorType.SERVER_ERROR, null), null)
                }
            }
        } catch (t: Throwable) {
            Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null)
        }
    }

    /**
     * Only the local row is marked PAID; no payment call is made here before the message is
     * refetched.
     */
    suspend fun updateRegistrationPaymentStatus(event: Event, registrationId: String) {
        withContext(Dispatchers.IO) {
            eventRegistrationDao.updatePaymentStatus(registrationId, PaymentStatus.PAID)
        }
        refreshMessage(event.id)
    }

    /**
     * Removes the row locally without telling the server, then refetches the message so its
     * registration data follows.
     */
    suspend fun deleteRegistrationLocally(event: Event, registrationId: String) {
        withContext(Dispatchers.IO) {
            eventRegistrationDao.deleteRegistration(registrationId)
        }
        refreshMessage(event.id)
    }

    /**
     * After a success, "cancel" and "reject" store CANCELLED and any other transition string
     * stores REGISTERED. A 404 deletes all local registrations of the message and still reports
     * success.
     */
    suspend fun updateEventRegistrationStatus(msgId: String, registrationId: String, transition: String, note: String?, noteInternal: String?): Resource<Boolean> {
        return try {
            UpdateEventRegistrationStatusRequest(transition, note, noteInternal).let { it ->
                eventsApi.updateEventRegistrationStatus(msgId, registrationId, it).let {
                    if (it.isSuccessful) {
                        eventRegistrationDao.updateStatus(registrationId, if (transition == "cancel" || transition == "reject") EventRegistrationStatus.CANCELLED else EventRegistrationStatus.REGISTERED)
                    } else if (it.code() == 404) {
                        eventRegistrationDao.deleteEventRegistrations(msgId)
                    } else {
                        // This return leaves the whole function from inside the let blocks,
                        // skipping the success below.
                        return Resource.error(ApiError(Resource.ErrorType.SERVER_ERROR, null), false)
                    }
                    Resource.success(true)
                }
            }
        } catch (ex: Exception) {
            // Only Exceptions are caught here, and all of them are reported as NETWORK_ERROR with
            // false as data.
            Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), false)
        }
    }

    /**
     * Emits loading, then exactly one success or error. The local row is deleted only after the
     * server confirms the deletion.
     */
    suspend fun deleteEventRegistration(event: Event, registrationId: String): Flow<Resource<Boolean>> = flow {
        emit(Resource.loading(null))
        try {
            eventsApi.deleteRegistration(event.id, registrationId).let {
                if (it.isSuccessful) {
                    eventRegistrationDao.deleteRegistration(registrationId)
                    refreshMessage(event.id)
                    emit(Resource.success(true))
                } else {
                    // Uses the error ApiResponse derives from the failed response, falling back to
                    // NETWORK_ERROR when it yields none.
                    emit(Resource.error(ApiResponse(null, it).error
                            ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
                }
            }
        } catch (t: Throwable) {
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Works in the background: the call is enqueued, nothing is returned and failures are dropped.
     * The DAO writes are moved onto the networkIO executor instead of running in the Retrofit
     * callback.
     */
    fun refreshMessage(id: String) {
        eventsApi.getMessage(id, FIELDS).enqueue(object : Callback<Message> {
            override fun onResponse(call: Call<Message>, response: Response<Message>) {
                if (response.isSuccessful){
                    appExecutors.networkIO().execute {
                        val localMessage = msgTransformer.toCompleteMessage(response.body()!!)
                        // The timeline flag is set to mirror whether the message's channel is
                        // followed.
                        localMessage.setInMyTimeline(localMessage.channel.isFollowing)
                        messagesDao.update(localMessage)
                        // The same body is cast to Event and stored in the events table as well.
                        eventsDao.update(response.body() as Event)
                    }
                }
            }

            override fun onFailure(call: Call<Message>, t: Throwable) {}

        })
    }

    /**
     * NetworkBoundResource2 runs createCall and passes the result to saveCallResult. Both tables
     * are written on networkIO after the superclass handling.
     */
    fun saveMessage(communityId: String, event: Event, isSilent: Boolean): LiveData<Resource<Message>> {
        return object : NetworkBoundResource2<Message>() {
            override fun saveCallResult(item: Message?) {
                super.saveCallResult(item)
                appExecutors.networkIO().execute {
                    messagesDao.insertVarargs(msgTransformer.toCompleteMessage(item!!).apply { setInMyTimeline(channel.isFollowing) })
                    eventsDao.insertVarargs(item as Event)
                }
            }

            override fun createCall(): Call<Message> {
                return eventsApi.saveMessage(communityId, event, isSilent, FIELDS)
            }
        }.asLiveData
    }

    /**
     * Returns success with the saved message after writing it to both tables on the caller's
     * dispatcher. A failed status or thrown error is turned into an error through ApiResponse.
     */
    suspend fun saveEventSuspend(communityId: String, event: Event, isSilent: Boolean): Resource<out Message?>{
        return try {
            eventsApi.saveMessageSuspend(communityId, event, isSilent, FIELDS).let {
                when (it.isSuccessful) {
                    true -> {
                        // The inner returns leave the function directly with the stored message.
                        return it.body()!!.let { msg ->
                            messagesDao.insertArray(arrayOf(msgTransformer.toCompleteMessage(msg).apply { setInMyTimeline(channel.isFollowing) }))
                            eventsDao.insertArray(arrayOf(msg as Event))
                            return Resource.success(msg)
                        }
                    }
                    else -> Resource.error(ApiResponse<Message>(null, it).error!!, null)
                }
            }
        } catch (ite: Throwable) {
            ite.message
            Resource.error(ApiResponse<Message>(ite).error!!, null)
        }
    }

    /**
     * Only createCall is overridden, so the attendee list is returned without being stored
     * locally.
     */
    fun getAttendees(msg: Event): LiveData<Resource<List<Presence>>> {
        return object : NetworkBoundResource2<List<Presence>>() {
            override fun createCall(): Call<List<Presence>> {
                return eventsApi.getAttendees(msg.id, null)
            }
        }.asLiveData
    }

    /**
     * The factory builds a fresh source for each refresh. The first load asks for 60 items, three
     * pages of 20, and each AccountEntity is mapped to a ProfileListItem.
     */
    fun searchNewEventAttendees(query: EventMemberQuery, enablePlaceholders: Boolean): Flow<PagingData<ProfileListItem>> {
        return Pager(
                PagingConfig(pageSize = 20, initialLoadSize = 60, enablePlaceholders = enablePlaceholders),
                pagingSourceFactory = { createMembersSource(query) }
        ).flow.map {
            it.map { ProfileListItem.fromAccount(it.account, it.entity) }
        }

    }

    private fun createMembersSource(q: EventMemberQuery): EventMembersPagingSource {
        return EventMembersPagingSource(eventsApi, q)
    }


    data class EventMemberQuery(val communityId: String, val msgId: String, val query: String?)
    class EventMembersPagingSource(private val eventApi: EventsApi, private val query: EventMemberQuery) : PagingSource<Int, AccountEntity>() {
        /**
         * Returning null makes every refresh restart at page 1, the default key in load.
         */
        override fun getRefreshKey(state: PagingState<Int, AccountEntity>): Int? {
            return null
        }

        /**
         * Keys are 1-based page numbers and prevKey is always null, so paging only moves forward.
         * A failed status still yields an empty page whose next key comes from the Link header.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AccountEntity> {
            return try {
                val nextPage = params.key ?: 1
                val response = eventApi.searchEventMembers(query.communityId, query.query, query.msgId, params.loadSize, nextPage)
                val entities = mutableListOf<AccountEntity>()
                if (response.isSuccessful) {
                    entities.addAll(response.body()!!)
                }
                val pages = PageLinks(response.headers().get("Link"))
                // the initial load covers the first three pages
                val nextKey = if (params.loadSize == 60) 4 else pages.next?.let {
                    Uri.parse(pages.next)?.getQueryParameter("page")?.toInt()
                }
                LoadResult.Page(entities, null, nextKey)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    companion object {
        const val DEFAULT_LIMIT = 8
        /**
         * The field list sent with the event, registration, message and save calls here;
         * registerForEvent sends only "permissions" instead.
         */
        private const val FIELDS = "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions"

    }
}
