// Stand-in for Stream Chat's state (not served): a watched channel's live state.
package io.getstream.chat.android.client.channel.state

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelData
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.StateFlow

interface ChannelState {
    val cid: String
    val channelData: StateFlow<ChannelData>
    val membersCount: StateFlow<Int>
    val members: StateFlow<List<Member>>
    val messages: StateFlow<List<Message>>

    fun toChannel(): Channel
}
