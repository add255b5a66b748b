// Stand-in for Stream Chat's state plug-in (not served): watching a channel of the in-memory client.
package io.getstream.chat.android.state.extensions

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.channel.state.ChannelState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelData
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The state of channel [cid], created if it does not exist yet; null for a cid that is not
 * "type:id". Only the latest [messageLimit] top-level messages are kept in the state (0: none).
 */
fun ChatClient.watchChannelAsState(cid: String, messageLimit: Int, coroutineScope: CoroutineScope): StateFlow<ChannelState?> {
    val valid = runCatching { ChatClient.splitCid(cid) }.isSuccess
    if (!valid) return MutableStateFlow(null)
    val initial = getOrCreateChannel(cid)
    val channel = channels.map { it[cid] }.filterNotNull().stateIn(coroutineScope, SharingStarted.Eagerly, initial)
    return MutableStateFlow(WatchedChannelState(cid, channel, messageLimit, coroutineScope))
}

private class WatchedChannelState(
    override val cid: String,
    private val channel: StateFlow<Channel>,
    private val messageLimit: Int,
    private val scope: CoroutineScope,
) : ChannelState {
    private fun <T> derive(block: (Channel) -> T): StateFlow<T> =
        channel.map(block).stateIn(scope, SharingStarted.Eagerly, block(channel.value))

    override val channelData: StateFlow<ChannelData> = derive { ChannelData(it) }
    override val membersCount: StateFlow<Int> = derive { it.memberCount }
    override val members: StateFlow<List<Member>> = derive { it.members }
    override val messages: StateFlow<List<Message>> = derive { limit(it.messages) }

    private fun limit(messages: List<Message>) = messages.filter { it.parentId == null }.takeLast(messageLimit)

    override fun toChannel(): Channel = channel.value.let { it.copy(messages = limit(it.messages)) }
}

/** State across all channels of the client. */
val ChatClient.globalState: GlobalState get() = GlobalState(this)

class GlobalState internal constructor(client: ChatClient) {
    /** Unread messages summed over the channels held. */
    val totalUnreadCount: kotlinx.coroutines.flow.Flow<Int> = client.channels.map { all -> all.values.sumOf { it.unreadCount } }
}
