/*
 * Caches chat messages and exposes them per group or channel as LiveData. The views are the full
 * feed, visible messages, drafts and scheduled messages. Single-row updates mark messages read,
 * removed or sent. replaceMessages picks the subset to clear from a channel keyword and then
 * inserts the fresh list with BaseDao's IGNORE insert, all inside one transaction.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Reply

@androidx.room.Dao
abstract class CompleteMessageDao : BaseDao<CompleteMessage>() {

    /**
     * Includes every kind of message, including welcome messages, invites and drafts.
     */
    @Query("SELECT * FROM completeMessage WHERE groupId = :groupId ORDER BY sent")
    abstract fun getGroupFeed(groupId: String): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM completeMessage WHERE groupId = :groupId AND ((kind IN ('openinvite', 'invite') AND UserId = '@me') or kind NOT IN ('welcome', 'openinvite', 'invite')) ORDER BY sent")
    abstract fun getGroupMessages(groupId: String): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM completeMessage WHERE groupId = :groupId AND kind IN ('draft') ORDER BY sent")
    abstract fun getGroupDrafts(groupId: String): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM completeMessage WHERE groupId = :groupId AND kind IN ('scheduled') ORDER BY sent")
    abstract fun getGroupScheduled(groupId: String): LiveData<List<CompleteMessage>>


    @Query("SELECT * FROM completeMessage WHERE id = :id")
    abstract fun getMessage(id: String): LiveData<CompleteMessage>

    /**
     * One-shot read that returns null when no message has this id.
     */
    @Query("SELECT * FROM completeMessage WHERE id = :id")
    abstract suspend fun fetchMessage(id: String): CompleteMessage?

    @Query("SELECT * FROM completeMessage WHERE groupId = :groupId AND reply = :channelId")
    abstract fun getChannelMessages(groupId: String, channelId: String): LiveData<List<CompleteMessage>>

    @Query("SELECT replyCount FROM completeMessage WHERE id = :id limit 1")
    abstract fun getReplyCount(id: String): Int

    @Query("UPDATE completeMessage SET replies = :latestReplies WHERE id = :msgId")
    abstract fun updateReplies(msgId: String, latestReplies: List<Reply>)

    @Query("UPDATE completeMessage SET unread = 0 WHERE id = :msgId")
    abstract fun markRead(msgId: String)

    @Query("UPDATE completeMessage SET removed = 1 WHERE id = :msgId")
    abstract fun markDeleted(msgId: String)

    /**
     * Setting kind to '' moves the message out of the drafts and scheduled views, and out of what
     * deleteDrafts and deleteScheduled remove.
     */
    @Query("UPDATE completeMessage SET kind = '' WHERE id = :msgId")
    abstract fun markSent(msgId: String)

    /**
     * The rowid subquery with LIMIT 1 removes at most one row, even if several rows share this id.
     */
    @Query("DELETE FROM completeMessage where _rowid_ in (select _rowid_ from completeMessage where id = :msgId limit 1)")
    abstract fun deleteMessage(msgId: String)

    /**
     * channelId is either a keyword or a reply channel id. For example, "drafts" clears only the
     * drafts in my-messages groups, while "abc" clears the rows whose reply is "abc". The
     * transaction commits the clear and the insert together.
     */
    @Transaction
    open fun replaceMessages(items: List<CompleteMessage>, channelId: String) {
        // clear the correct data set (based on the filter)
        when (channelId) {
            "mytimeline" ->
                deleteTimeline()
            "drafts" ->
                deleteDrafts()
            "scheduled" ->
                deleteScheduled()
            "all" ->
                deleteAll()
            else ->
                deleteChannel(channelId)
        }

        // Rows that the chosen delete kept win over incoming rows with the same key, because
        // insertList uses IGNORE.
        insertList(items)
    }

    @Query("DELETE FROM completeMessage")
    abstract override fun deleteAll()

    @Query("DELETE FROM completeMessage where reply = :channelId")
    abstract fun deleteChannel(channelId: String)


    /**
     * Clears every message outside the my-messages groups, except scheduled ones. In SQLite, LIKE
     * without wildcards compares case-insensitively for ASCII text.
     */
    @Query("delete  from completeMessage where groupId NOT IN(select id from `group` where isMyMessages = 1) and  kind not like 'scheduled' ")
    abstract fun deleteTimeline()

    @Query("DELETE FROM completeMessage where groupId IN (select id from `group` where isMyMessages = 1) AND kind LIKE 'draft'")
    abstract fun deleteDrafts()

    @Query("DELETE FROM completeMessage where groupId IN (select id from `group` where isMyMessages = 1) AND kind LIKE 'scheduled'")
    abstract fun deleteScheduled()

}
