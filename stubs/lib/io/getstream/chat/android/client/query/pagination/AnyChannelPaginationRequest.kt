// Stand-in for Stream Chat's client (not served): which page of a channel's messages to read.
package io.getstream.chat.android.client.query.pagination

data class AnyChannelPaginationRequest(
    val messageLimit: Int = 30,
    val messageFilterDirection: String? = null,
    val messageFilterValue: String = "",
)
