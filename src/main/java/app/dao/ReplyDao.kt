/*
 * Room data access for replies, grouped by postId and the isInternal flag. Paging sources feed
 * reply lists oldest first. Single-statement updates change flags and counters in place, so
 * callers need not load and rewrite whole rows.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Reply
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ReplyDao : BaseDao<Reply>() {

    /**
     * Removes the replies of one owner with the given isInternal value only; replies with the
     * other value stay.
     */
    @Transaction
    @Query("DELETE FROM Reply WHERE postId = :ownerId AND isInternal = :isInternal")
    abstract fun clearReplies(ownerId: String?, isInternal: Boolean)

    /**
     * Keeps the row and marks it hidden, unlike deleteReply.
     */
    @Query("UPDATE Reply SET isHidden = 1 WHERE id = :replyId")
    abstract fun hideReply(replyId: String)

    @Query("DELETE FROM Reply WHERE id = :replyId")
    abstract fun deleteReply(replyId: String)

    @Query("SELECT * FROM Reply WHERE id = :replyId")
    abstract fun getReply(replyId: String): Flow<Reply?>

    /**
     * Returns replies sorted by sentAt, oldest first.
     */
    @Transaction
    @Query("SELECT * FROM Reply WHERE postId = :id AND isInternal = :isInternal ORDER BY sentAt ASC")
    abstract fun pageReplies(id: String?, isInternal: Boolean): PagingSource<Int, Reply>

    @Transaction
    @Query("SELECT * FROM Reply WHERE postId = :ownerId AND isInternal = :isInternal ORDER BY sentAt ASC")
    abstract fun pageAllReplies(ownerId: String?, isInternal: Boolean): PagingSource<Int, Reply>

    @Transaction
    @Query("UPDATE Reply SET isPinned = 1 WHERE id = :replyId")
    abstract fun pinReply(replyId: String)

    @Transaction
    @Query("UPDATE Reply SET isPinned = 0 WHERE id = :replyId")
    abstract fun unpinReply(replyId: String)

    /**
     * A null replyId stores NULL as the parent.
     */
    @Query("UPDATE Reply SET parentId = :replyId WHERE id = :id")
    abstract fun setReplyParent(id: String, replyId: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(replies: List<@JvmWildcard Reply>)

    /**
     * The owner and the id must both match; a null argument matches no row, since "= NULL" is
     * never true.
     */
    @Query("DELETE FROM Reply WHERE postId = :ownerId AND id = :id")
    abstract fun deleteReply(ownerId: String?, id: String?)

    /**
     * Has no lower bound: a replyCount of 0 becomes -1.
     */
    @Query("UPDATE Reply SET replyCount = replyCount - 1 WHERE id = :id")
    abstract fun decrementReplyCount(id: String?)

    @Query("UPDATE Reply SET replyCount = replyCount + 1 WHERE id = :id")
    abstract fun incrementReplyCount(id: String?)

    /**
     * Raises the count and sets the flag in one statement. A second call raises the count again
     * while the flag stays 1.
     */
    @Query("UPDATE Reply SET interestCount = interestCount + 1, isInterested = 1 WHERE id = :id")
    abstract fun addInterest(id: String?)

    /**
     * Example: interestCount 3 with isInterested 1 becomes 2 with 0.
     */
    @Query("UPDATE Reply SET interestCount = interestCount - 1, isInterested = 0 WHERE id = :id")
    abstract fun removeInterest(id: String?)
}
