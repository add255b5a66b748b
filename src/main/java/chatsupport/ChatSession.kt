package chatsupport

import com.ixretec.ixretec.api.model.Account
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.StateFlow

/** Connects the signed-in account to the chat service with a token from the backend. */
class ChatSession(
    private val chatClient: ChatClient,
    private val chatTokenProvider: ChatTokenProvider,
) {
    val connectionState: StateFlow<ConnectionState> get() = chatClient.clientState.connectionState

    /** Connects [account] unless it is already the connected user; a failure leaves the client offline. */
    suspend fun connect(account: Account) {
        if (!account.hasChatEnabled || chatClient.getCurrentUser()?.id == account.id) return
        if (chatClient.getCurrentUser() != null) chatClient.disconnect(false).await()
        val token = runCatching { chatTokenProvider.loadToken() }.getOrNull() ?: return
        val user = User(id = account.id, name = account.name.orEmpty(), image = account.image?.url.orEmpty())
        chatClient.connectUser(user, token).await()
    }

    suspend fun disconnect() {
        chatClient.disconnect(true).await()
    }
}
