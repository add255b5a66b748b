/*
 * Room cache of discount submissions for each service. The isMine argument selects rows by their
 * active column. Reads come either as a paging source newest first or as a Flow of one row.
 * upsertSubmission does an insert-or-update that keeps an existing row in place instead of
 * replacing it.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.DiscountSubmission
import kotlinx.coroutines.flow.Flow

@Dao
interface DiscountSubmissionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(submissions: List<DiscountSubmission>)

    /**
     * Room binds isMine as 1 or 0 against active; rows are sorted by created_at, newest first.
     */
    @Query("SELECT * FROM DiscountSubmission WHERE  serviceId = :serviceId AND active = :isMine ORDER BY created_at DESC")
    fun pageSubmissions(serviceId: String, isMine: Boolean): PagingSource<Int, DiscountSubmission>


    @Query("SELECT * FROM DiscountSubmission WHERE  id = :discountId LIMIT 1")
    fun observeSubmission(discountId: String): Flow<DiscountSubmission?>

    /**
     * Returns null when no submission has that id.
     */
    @Query("SELECT serviceId FROM DiscountSubmission WHERE  id = :discountId LIMIT 1")
    suspend fun getSubmissionServiceId(discountId: String): String?

    @Query("DELETE FROM DiscountSubmission WHERE  serviceId = :serviceId AND active = :isMine")
    fun deleteByService(serviceId: String, isMine: Boolean)

    // Returns -1 when a row with the same key already exists
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSubmissionReturningId(submission: DiscountSubmission): Long

    @Update
    suspend fun updateSubmission(submission: DiscountSubmission)

    /**
     * The IGNORE insert reports -1 on a key clash, and only then is the row updated by primary
     * key. A new key costs one statement; an existing key costs two, both in one transaction.
     */
    @Transaction
    suspend fun upsertSubmission(submission: DiscountSubmission) {
        val id = insertSubmissionReturningId(submission)
        if (id == -1L) updateSubmission(submission)
    }
}
