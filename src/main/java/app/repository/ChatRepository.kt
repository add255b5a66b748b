/*
 * Wraps the chat API for creating and editing channels and for searching the people who can join a
 * chat. Each edit call turns a refused response into an HttpException, logs any failure to
 * Crashlytics and rethrows it. Member search builds a Pager over ChatMembersPagingSource. The
 * source merges the company, household and account results of each response and ranks them by
 * score. ChatMembersFlow and its collector then map each result object to a ProfileListItem as the
 * pages are collected.
 */
package app.repository

import android.net.Uri

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.map

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannelResponse
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CreateChatChannel
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.model.EditChannelRoleRequest
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.ChatApi
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.networkResource

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.InvalidObjectException

import retrofit2.HttpException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatRepository(private val api: ChatApi) {

    companion object {}

    /**
     * The call is wrapped in networkResource, so the caller receives the request's outcome as a
     * flow of Resource values.
     */
    suspend fun createChatChannel(channel: CreateChatChannel): Flow<Resource<ChatChannelResponse>> =
        networkResource { api.createChatChannel(channel) }

    /**
     * Failures, a refused request among them, are logged to Crashlytics and thrown on to the caller.
     */
    suspend fun editChannel(cid: String, editChannel: EditChannelRequest) {
        try {
            // Throwing here on a non-success status sends refused requests through the same
            // logging and rethrow path as network errors.
            api.editChannel(cid, editChannel).let { if (!it.isSuccessful) throw HttpException(it) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Exception editChatChannel")
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /**
     * Failures, a refused request among them, are logged to Crashlytics and thrown on to the caller.
     */
    suspend fun editChannelRole(cid: String, editChannelRoleRequest: EditChannelRoleRequest) {
        try {
            api.editChannelRole(cid, editChannelRoleRequest).let { if (!it.isSuccessful) throw HttpException(it) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Exception editChatChannelRole")
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /**
     * The initial load of 60 equals three pages of 20, which the paging source relies on to pick
     * the next page. A new paging source is made on every refresh.
     */
    fun searchChatMembers(
        query: ChatUserQuery,
        enablePlaceholders: Boolean
    ): Flow<PagingData<ProfileListItem>> = ChatMembersFlow(
        Pager(
            config = PagingConfig(
                pageSize = 20,
                initialLoadSize = 60,
                enablePlaceholders = enablePlaceholders
            ),
            pagingSourceFactory = { ChatMembersPagingSource(api, query) }
        ).flow
    )

    private class ChatMembersFlow(
        val flow: Flow<PagingData<SearchResultHolder<*>>>
    ) : Flow<PagingData<ProfileListItem>> {

        override suspend fun collect(
            collector: FlowCollector<PagingData<ProfileListItem>>
        ) {
            // The wrapped flow is collected only when this flow is collected, so no request starts
            // before a collector subscribes.
            flow.collect(ChatMembersFlowCollector(collector))
        }
    }

    private class ChatMembersFlowCollector(
        private val collector: FlowCollector<PagingData<ProfileListItem>>
    ) : FlowCollector<PagingData<SearchResultHolder<*>>> {

        override suspend fun emit(value: PagingData<SearchResultHolder<*>>) {
            collector.emit(
                value.map {
                    // Companies and accounts become list items; any other object type throws
                    // InvalidObjectException while the page is mapped.
                    when (val obj = it.obj) {
                        is Company -> ProfileListItem.fromCompany(obj)
                        is Account -> ProfileListItem.fromAccount(obj, null)
                        else -> throw InvalidObjectException("Given search result object is invalid")
                    }
                }
            )
        }
    }

    class ChatMembersPagingSource(
        private val api: ChatApi,
        private val query: ChatUserQuery
    ) : PagingSource<Int, SearchResultHolder<*>>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultHolder<*>> {
            return try {
                // The load size is sent as the page size and a missing key means page 1. A null
                // query map is sent as an empty map.
                val response = api.searchChatMembers(
                    query.query ?: mapOf(),
                    query.chatType.value,
                    query.communityId,
                    params.loadSize,
                    params.key ?: 1,
                    query.include
                )
                val searchResult = ArrayList<SearchResultHolder<*>>()
                // An unsuccessful response is not an error here: it yields an empty page whose
                // next key still comes from the Link header.
                if (response.isSuccessful) {
                    // A null body throws here and the catch below turns it into LoadResult.Error.
                    val result = response.body()!!
                    searchResult.addAll(result.companies)
                    searchResult.addAll(result.households)
                    searchResult.addAll(result.accounts)

                    if (searchResult.size > 1) {
                        searchResult.sortWith(SearchResultScoreComparator())
                    }
                }
                val header = response.headers()["Link"]
                val pageLinks = PageLinks(header)
                // The initial load covers the first three pages of 20 items
                val nextKey = if (params.loadSize == 60) {
                    4
                } else if (pageLinks.next != null) {
                    Uri.parse(pageLinks.next).getQueryParameter("page")?.toInt()
                } else {
                    null
                }

                // Keys only move forward, so no previous key is given and pages are never loaded
                // before the first.
                LoadResult.Page(
                    data = searchResult,
                    prevKey = null,
                    nextKey = nextKey
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, SearchResultHolder<*>>): Int? {
            // Pages have no previous key, so a refresh always starts again from the first page.
            return null
        }

        private class SearchResultScoreComparator : Comparator<SearchResultHolder<*>> {
            /**
             * The arguments are swapped so higher scores come first. Since compareValues ranks
             * null lowest, null scores sort last: 0.9, null and 1.2 become 1.2, 0.9, null.
             */
            override fun compare(o1: SearchResultHolder<*>, o2: SearchResultHolder<*>): Int =
                compareValues(o2.score, o1.score)
        }
    }

    /**
     * Holds the search inputs passed to the chat API; query holds optional filter pairs and is
     * sent as an empty map when null.
     */
    data class ChatUserQuery(
        val communityId: String,
        val chatType: ChatType,
        val query: Map<String, String>?,
        val include: String
    )
}
