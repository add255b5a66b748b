/*
 * Room data access for chat channels and their locally stored messages. The chat list is replaced
 * as a whole in a transaction. Messages are inserted, updated, deleted, or swapped through
 * replaceMessage. The onMyWay column is rewritten by reading a chat, appending an account, and
 * storing the list back as one Gson JSON string. Reads come back as LiveData that Room refreshes
 * when the tables change.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder

@Dao
abstract class ChatDao {

    /**
     * On a key clash, REPLACE overwrites the existing chat row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChatsVarargs(vararg chat: ChatChannel?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertChatsArray(chat: Array<ChatChannel?>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChatList(chats: List<ChatChannel>)

    @Query("DELETE from ChatChannel")
    abstract fun deleteAllChats()

    /**
     * The delete and insert commit together, so chats absent from the new list are removed and a
     * failed insert leaves the old list in place.
     */
    @Transaction
    open fun replaceChats(chats: List<ChatChannel>) {
        deleteAllChats()
        insertChatList(chats)
    }

    @Query("SELECT * FROM ChatChannel where id = :id")
    abstract fun getChat(id: String): LiveData<ChatChannel?>?

    @Query("SELECT * FROM ChatChannel where id = :id LIMIT 1")
    abstract suspend fun findChat(id: String): ChatChannel?

    @Query("DELETE FROM ChatMessageLocal WHERE chatId = :chatId")
    abstract suspend fun clearChatMessages(chatId: String)

    /**
     * Takes an already serialized string; addAccountOnMyWay supplies it as JSON.
     */
    @Query("UPDATE ChatChannel SET onMyWay = :onMyWay WHERE id = :chatId")
    abstract suspend fun updateOnMyWay(chatId: String, onMyWay: String)

    @Update
    abstract suspend fun updateChat(chat: ChatChannel)

    @Update
    abstract suspend fun updateChatMessage(chatMsg: ChatMessage)

    /**
     * Uses the default ABORT strategy, so a message with an existing key throws instead of
     * overwriting.
     */
    @Insert
    abstract suspend fun insertChatMessage(chatMessage: ChatMessage?)

    @Insert
    abstract suspend fun insertMessage(chatMessage: ChatMessage)

    @Query("SELECT * FROM ChatMessageLocal where chatId = :channelId")
    abstract fun getChatMessages(channelId: String?): LiveData<List<ChatMessage?>?>?

    @Transaction
    @Query("SELECT * FROM ChatChannel order by lastMessage_sentAt desc")
    abstract fun getChatList(): LiveData<List<ChatChannelListItem>>

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    abstract suspend fun deleteMessage(chatMessage: ChatMessage)

    /**
     * The delete and the insert share one transaction; the insert uses the default ABORT
     * strategy, so a key clash on it throws and rolls back both.
     */
    @Transaction
    open suspend fun replaceMessage(old: ChatMessage, chatMsg: ChatMessage) {
        deleteMessage(old)
        insertChatMessage(chatMsg)
    }

    /**
     * Unlike insertChatMessage, existing keys are overwritten here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChatMessages(chatMessages: List<ChatMessage?>?)

    /**
     * The chat is read, changed and written back inside one transaction; if no chat has that id,
     * nothing is written. Example: a chat whose onMyWay holds two accounts ends with three, the
     * new one last.
     */
    @Transaction
    open suspend fun addAccountOnMyWay(chatId: String, account: Account) {
        findChat(chatId)?.let { chat ->
            val onMyWay = chat.onMyWay.toMutableList()
            onMyWay.add(account)
            // A fresh Gson instance is built from ConfiguredGsonBuilder on every call.
            updateOnMyWay(chatId, ConfiguredGsonBuilder().getBuilder().create().toJson(onMyWay))
        }
    }
}
