package chatsupport

import com.ixretec.ixretec.api.services.ChatApi

/** Asks the backend for the chat token of the signed-in user. */
class ChatTokenProvider(private val chatApi: ChatApi) {

    suspend fun loadToken(): String {
        val response = chatApi.getChatToken()
        return response.body()?.token.takeIf { response.isSuccessful && !it.isNullOrEmpty() }
            ?: throw IllegalStateException("No chat token: HTTP ${response.code()}")
    }
}
