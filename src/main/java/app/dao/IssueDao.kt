/*
 * Caches issues split into two halves by the myIssue flag, plus issue categories. refreshIssues
 * clears one half and refills it through appendIssues, which stamps the flag on each item before
 * an IGNORE insert. saveIssue looks the issue up by rowid and either inserts it or updates it
 * while keeping the stored flag.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2

@androidx.room.Dao
abstract class IssueDao {

    @Query("SELECT * FROM issue WHERE id = :id")
    abstract fun getIssue(id: String): LiveData<IssueV2?>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIssue(issue: IssueV2)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIssues(issues: List<IssueV2>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertCategories(events: List<IssueCategory>)

    @Query("SELECT * FROM issue_category where parent = :parent")
    abstract fun getCategories(parent: String): LiveData<List<IssueCategory>>

    @Query("SELECT * FROM issue_category")
    abstract fun allCategories(): LiveData<List<IssueCategory>>

    /**
     * Paging source for one half only, with the most recently modified issues first.
     */
    @Query("SELECT * FROM issue WHERE myIssue = :myIssue ORDER BY modified DESC")
    abstract fun getIssuesFactory(myIssue: Boolean): PagingSource<Int, IssueV2>

    @Query("delete FROM issue_category")
    abstract fun deleteCategories()

    @Query("delete from issue where myIssue = 0 ")
    abstract fun deleteOtherIssues()

    @Query("delete from issue where myIssue = 1 ")
    abstract fun deleteMyIssues()

    /**
     * Only the half that matches myIssues is cleared. appendIssues then puts the new issues into
     * that same half.
     */
    @Transaction
    open fun refreshIssues(issues: List<IssueV2>, myIssues: Boolean) {
        if (myIssues) {
            deleteMyIssues()
        } else {
            deleteOtherIssues()
        }
        appendIssues(issues, myIssues)
    }

    @Transaction
    open fun replaceCategories(issues: List<IssueCategory>) {
        deleteCategories()
        insertCategories(issues)
    }

    fun appendIssues(issues: List<IssueV2>, myIssues: Boolean) {
        // Sets the flag on the caller's objects, so the list passed in is changed too. An issue
        // already stored keeps its row and its flag, because the insert uses IGNORE.
        issues.forEach { it.isMyIssue = myIssues }
        insertIssues(issues)
    }

    /**
     * Inserts when findIssueId yields -1 or 0 (no row found); a stored issue is updated and keeps its stored myIssue flag.
     */
    open fun saveIssue(issue: IssueV2) {
        val id = findIssueId(issue)
        if (id == -1L || id == 0L) {
            insertIssue(issue)
        } else {
            // The stored flag is written during the update and the caller's value is restored
            // afterwards. For example, an issue stored with myIssue = 1 but passed with false
            // stays in the my-issues half, and the caller still sees false.
            val myIssue = issue.isMyIssue
            issue.isMyIssue = isMyIssue(id)
            updateIssue(issue)
            issue.isMyIssue = myIssue
        }
    }

    @Update
    abstract fun updateIssue(issue: IssueV2)

    /**
     * Looks up by SQLite rowid, as returned by findIssueId.
     */
    @Query("select myIssue from issue where _rowid_ = :rowId")
    abstract fun isMyIssue(rowId: Long): Boolean

    @Query("select _rowid_ from issue where id = :issue")
    abstract fun findIssueId(issue: IssueV2): Long

}
