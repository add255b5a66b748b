// Stand-in for Stream Chat's client (not served): calls on one channel of the in-memory client.
package io.getstream.chat.android.client.channel

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.querysort.QuerySorter
import io.getstream.result.call.Call
import io.getstream.result.call.WorkCall

class ChannelClient internal constructor(private val client: ChatClient, val cid: String) {
    val channelType: String get() = ChatClient.splitCid(cid).first
    val channelId: String get() = ChatClient.splitCid(cid).second

    /** The channel's members matching [filter] in [sort] order, [limit] of them from [offset]. */
    fun queryMembers(
        offset: Int,
        limit: Int,
        filter: FilterObject,
        sort: QuerySorter<Member>,
        members: List<Member> = emptyList(),
    ): Call<List<Member>> = WorkCall {
        val found = client.queryMembers(cid, filter, sort).drop(offset).take(limit)
        if (members.isEmpty()) found else found.filter { m -> members.any { it.user.id == m.user.id } }
    }
}
