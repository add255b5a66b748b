/*
 * Room data access for request forms and their submissions, grouped by service. refreshForms swaps
 * a service's forms in one transaction. insertSubmission does an insert-or-update that keeps an
 * existing submission row. Several paging sources read submissions by service, optionally filtered
 * by isActive through the isMine argument and capped by a count.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.RequestSubmission
import kotlinx.coroutines.flow.Flow

@Dao
interface RequestFormsDao {
    /**
     * On a key clash, REPLACE overwrites the existing form row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertForms(repos: List<@JvmSuppressWildcards RequestForm>)

    @Query("DELETE from RequestForm WHERE serviceId = :serviceId")
    fun clearForms(serviceId: String)

    /**
     * Pages RequestSubmission rows rather than RequestForm rows, with no ORDER BY, so the row
     * order is not fixed.
     */
    @Query("SELECT * FROM RequestSubmission WHERE  serviceId = :serviceId")
    fun pageFormsByService(serviceId: String): PagingSource<Int, RequestSubmission>

    /**
     * Declared as a non-null Flow of RequestForm, though the query can match no row.
     */
    @Query("SELECT * FROM RequestForm WHERE id = :formId LIMIT 1")
    fun getForm(formId: String): Flow<RequestForm>

    @Query("SELECT * FROM RequestForm WHERE serviceId = :serviceId")
    fun observeForms(serviceId: String): LiveData<List<RequestForm>>

    /**
     * Only rows with the given serviceId are cleared, but every form in repos is inserted. A form
     * carrying another serviceId is therefore added alongside that service's existing forms.
     */
    @Transaction
    fun refreshForms(repos: List<@JvmSuppressWildcards RequestForm>, serviceId: String) {
        clearForms(serviceId)
        insertForms(repos)
    }

    // Returns -1 when a row with the same key already exists
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSubmissionReturningId(submission: RequestSubmission): Long

    /**
     * Use the REPLACE strategy
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubmissions(submissions: List<@JvmSuppressWildcards RequestSubmission>)

    @Update
    suspend fun updateSubmission(submission: RequestSubmission?)

    /**
     * The IGNORE insert returns -1 when the key already exists, and only then is the row updated
     * by primary key.
     */
    @Transaction
    suspend fun insertSubmission(submission: RequestSubmission) {
        val id = insertSubmissionReturningId(submission)
        if (id == -1L) updateSubmission(submission)
    }

    @Query("SELECT * FROM RequestSubmission WHERE  serviceId = :serviceId AND isActive = :isMine ORDER BY sentAt DESC")
    fun pageSubmissions(serviceId: String, isMine: Boolean): PagingSource<Int, RequestSubmission>
    /**
     * LIMIT caps the whole result. Example: count 20 lets paging reach at most the 20 newest rows;
     * count 0 yields none.
     */
    @Query("SELECT * FROM RequestSubmission WHERE  serviceId = :serviceId AND isActive = :isMine ORDER BY sentAt DESC LIMIT :count")
    fun pageSubmissionsLimited(serviceId: String, isMine: Boolean, count: Int): PagingSource<Int, RequestSubmission>

    /**
     * Includes submissions with either isActive value.
     */
    @Query("SELECT * FROM RequestSubmission WHERE  serviceId = :serviceId ORDER BY sentAt DESC")
    fun pageSubmissionsByService(serviceId: String): PagingSource<Int, RequestSubmission>

    @Query("SELECT * FROM RequestSubmission WHERE  id = :submissionId LIMIT 1")
    fun observeSubmission(submissionId: String): Flow<RequestSubmission?>

    @Query("SELECT * FROM RequestSubmission WHERE  id = :submissionId LIMIT 1")
    suspend fun getSubmissionById(submissionId: String): RequestSubmission

    /**
     * Returns null when no submission has that id.
     */
    @Query("SELECT serviceId FROM RequestSubmission WHERE  id = :submissionId LIMIT 1")
    suspend fun getSubmissionServiceId(submissionId: String): String?

    @Query("DELETE FROM RequestSubmission WHERE  serviceId = :serviceId AND isActive = :isMine")
    fun deleteForService(serviceId: String, isMine: Boolean)
}
