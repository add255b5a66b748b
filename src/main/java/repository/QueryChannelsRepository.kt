/*
 * Declares suspending storage for QueryChannelsSpec values, which are found by a filter and sort
 * pair and inserted whole.
 */
package repository

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.querysort.QuerySorter

/**
 * The QueryChannelsRepository is used to store and retrieve QueryChannel information.
 */
internal interface QueryChannelsRepository {
    /**
     * The return type is non-nullable, so every filter and sort pair yields a spec.
     */
    suspend fun findQueryChannelsSpec(
        filter: FilterObject,
        querySort: QuerySorter<Channel>,
    ): io.getstream.chat.android.client.query.QueryChannelsSpec

    suspend fun insertQueryChannels(queryChannelsSpec: io.getstream.chat.android.client.query.QueryChannelsSpec)

    suspend fun clear()
}
