package chatstatus

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.state.extensions.globalState
import kotlinx.coroutines.flow.Flow

/** The number of unread chat messages of the connected user. */
fun observeChatStatus(chatClient: ChatClient): Flow<Int> = chatClient.globalState.totalUnreadCount
