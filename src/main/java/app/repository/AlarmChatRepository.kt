/*
 * Keeps a local chat store (ChatDao) in step with the alarm server (AlarmApi) for alarm chat
 * channels and their messages. Read methods build a NetworkBoundResource that serves stored data
 * as LiveData, fetching from the API only when the store lacks data or the caller forces it, and
 * saving results back to the store. Suspend write methods change the store first and then call the
 * API, swallowing IOException. closeAlarm and onMyWay then reload the channel so the store matches
 * the server.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.dao.ChatDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.SendChatMessage
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call
import java.io.IOException
import java.util.Date
import java.util.UUID

class AlarmChatRepository(
    private val appExecutors: AppExecutors,
    val alarmApi: AlarmApi,
    val chatDao: ChatDao,
) {
    // Refreshes the stored channel from the server; network errors are ignored.
    private suspend fun reloadChatChannel(id: String) {
        try {
            val response = alarmApi.getAlarmSuspend(id)
            if (response.isSuccessful) {
                // A non-success response leaves the stored channel untouched.
                chatDao.updateChat(response.body()!!)
            }
        } catch (ignored: IOException) {
        }
    }

    /**
     * Messages are cleared locally before the API call, so they are gone even if the request
     * fails. The reload then pulls the server's view of the channel.
     */
    suspend fun closeAlarm(chatId: String) {
        chatDao.clearChatMessages(chatId)
        try {
            alarmApi.closeAlarm(chatId)
        } catch (ignored: IOException) { }
        reloadChatChannel(chatId)
    }

    /**
     * Yields the new channel id only after the channel is stored. An IOException and a non-success
     * status both fall through to the same SERVER_ERROR result with no data.
     */
    suspend fun createAlarm(isTest: Boolean): Resource<String> {
        try {
            val response = alarmApi.createAlarm(isTest, "onmyway,read_by")
            if (response.isSuccessful) {
                val chatChannel = response.body()!!
                chatDao.insertChatsArray(arrayOf(chatChannel))
                return Resource.success(chatChannel.id)
            }
        } catch (ignored: IOException) {
        }
        return Resource.error(ApiError(Resource.ErrorType.SERVER_ERROR, null), null)
    }

    /**
     * With force false, the network is used only when no channel with this id is stored. With
     * force true, every call fetches.
     */
    fun getChatChannel(chatId: String, force: Boolean): LiveData<Resource<ChatChannel>> {
        return object : NetworkBoundResource<ChatChannel, ChatChannel>(
            appExecutors
        ) {
            override fun saveCallResult(item: ChatChannel) {
                chatDao.insertChatsVarargs(item)
            }

            override fun shouldFetch(data: ChatChannel?): Boolean {
                return data == null || force
            }

            override fun createCall(): Call<ChatChannel> {
                return alarmApi.getAlarm(chatId)
            }

            override fun loadFromDb(): LiveData<ChatChannel> {
                // The cast adapts whatever getChat returns to the element type
                // NetworkBoundResource expects.
                return chatDao.getChat(chatId) as LiveData<ChatChannel>
            }
        }.asLiveData()
    }

    fun getChatChannels(force: Boolean): LiveData<Resource<List<ChatChannelListItem>>> {
        return object : NetworkBoundResource<List<ChatChannelListItem>, List<ChatChannel>>(appExecutors) {
            override fun createCall(): Call<List<ChatChannel>> {
                return alarmApi.getAlarms("onmyway,read_by")
            }

            override fun loadFromDb(): LiveData<List<ChatChannelListItem>> {
                return chatDao.getChatList()
            }

            override fun saveCallResult(item: List<ChatChannel>) {
                chatDao.replaceChats(item)
            }

            override fun shouldFetch(data: List<ChatChannelListItem>?): Boolean {
                // An empty list counts as missing here, so a user with no stored channels always
                // triggers a fetch.
                return data.isNullOrEmpty() || force
            }
        }.asLiveData()
    }

    fun getChatMessages(
        channelId: String,
        force: Boolean
    ): LiveData<Resource<List<ChatMessage>>> {
        return object : NetworkBoundResource<List<ChatMessage>, List<ChatMessageDTO>>(appExecutors) {
            /**
             * Server messages are stored as SENT, since they already exist on the server.
             */
            override fun saveCallResult(item: List<ChatMessageDTO>) {
                chatDao.insertChatMessages(
                    item.map { ChatMessage.fromDTO(it, ChatMessage.StatusEnum.SENT) }
                )
            }

            override fun shouldFetch(data: List<ChatMessage>?): Boolean {
                return data.isNullOrEmpty() || force
            }

            override fun createCall(): Call<List<ChatMessageDTO>> {
                return alarmApi.getAlarmReplies(channelId)
            }

            override fun loadFromDb(): LiveData<List<ChatMessage>> {
                return chatDao.getChatMessages(channelId) as LiveData<List<ChatMessage>>
            }
        }.asLiveData()
    }

    /**
     * The message is inserted before its type is checked. A CLOSED message is therefore stored
     * first, and the clear for its channel runs afterwards. ON_MY_WAY also records the sender on
     * the channel.
     */
    suspend fun insertChatMessageViaNotification(chatMessageDTO : ChatMessageDTO) {
        val chatMessage = ChatMessage.fromDTO(chatMessageDTO, ChatMessage.StatusEnum.SENT)
        chatDao.insertChatMessage(chatMessage)
        if (chatMessage.type == ChatMessage.TypeEnum.CLOSED) {
            chatDao.clearChatMessages(chatMessage.channelId)
        } else if (chatMessage.type == ChatMessage.TypeEnum.ON_MY_WAY) {
            chatDao.addAccountOnMyWay(chatMessage.channelId, chatMessage.account)
        }
    }

    suspend fun markAlarmAsRead(chatId : String) {
        try {
            alarmApi.markAlarmAsRead(chatId)
        } catch (ignored: IOException) { }
    }

    /**
     * The account is marked on its way locally before the request, so the change shows even
     * offline. The later reload replaces it with server state when that request succeeds.
     */
    suspend fun onMyWay(chatId: String, account : Account) {
        chatDao.addAccountOnMyWay(chatId, account)
        try {
            alarmApi.onMyWay(chatId)
        } catch (ignored: IOException) { }
        reloadChatChannel(chatId)
    }

    /**
     * A local copy with a random UUID, the current time and SENDING status is stored at once so it
     * can be shown before the server answers.
     */
    suspend fun saveChatMessage(chatId: String, text: String, fromAccount: Account) {
        val id = UUID.randomUUID().toString()
        val date = Date()
        val chatMessage = ChatMessage(
            id,
            date,
            ChatMessage.TypeEnum.TEXT,
            text,
            chatId,
            fromAccount.getCompany(fromAccount.activeCompany)!!,
            fromAccount,
            ChatMessage.StatusEnum.SENDING
        )
        chatDao.insertChatMessage(chatMessage)
        try {
            val response = alarmApi.postAlarmReply(chatId, SendChatMessage(chatMessage.message!!))
            if (response.isSuccessful) {
                // The local SENDING copy is swapped for the server's version, marked SENT.
                chatDao.replaceMessage(chatMessage, ChatMessage.fromDTO(response.body()!!, ChatMessage.StatusEnum.SENT))
                return
            }
        } catch (ignored: IOException) {}
        // Reached on an IOException or a non-success response. The local copy stays but is marked
        // FAILED.
        chatDao.updateChatMessage(chatMessage.copy(status = ChatMessage.StatusEnum.FAILED))
    }
}
