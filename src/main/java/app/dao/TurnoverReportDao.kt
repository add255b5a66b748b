/*
 * Caches open and submitted turnover reports per community and company. Reports are written only
 * when findId finds no stored row with the same id, so stored reports are never overwritten.
 * replaceAll first empties the table, while refreshAll first clears only rows with state below 2
 * and so keeps the others as they are.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport

@androidx.room.Dao
abstract class TurnoverReportDao  {

    @Query("SELECT * FROM open_turnover_report WHERE communityId = :communityId AND companyId = :companyId")
    abstract fun getOpenReports(communityId: String, companyId: String): LiveData<List<OpenTurnoverReport>>

    @Query("SELECT * FROM open_turnover_report WHERE id = :schemeId AND periodId = :periodId")
    abstract fun getOpenReport(schemeId: String, periodId: String): LiveData<OpenTurnoverReport>

    /**
     * LIMIT without ORDER BY returns up to count rows in whatever order SQLite yields them.
     */
    @Query("SELECT * FROM turnover_report WHERE communityId = :communityId AND companyId = :companyId LIMIT :count")
    abstract fun getReports(communityId: String, companyId: String, count: Int): LiveData<List<TurnoverReport>>

    /**
     * Produces paged lists of the same community and company rows through the older
     * DataSource.Factory paging API.
     */
    @Query("SELECT * FROM turnover_report WHERE communityId = :communityId AND companyId = :companyId")
    abstract fun getReportFactory(communityId: String, companyId: String): DataSource.Factory<Int, TurnoverReport>


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertReports(report: List<@JvmSuppressWildcards TurnoverReport>)

    /**
     * After clearAll, findId finds nothing, so every report is queued. A repeated id within
     * objList is queued twice, and IGNORE then drops the second copy.
     */
    @Transaction
    open fun replaceAll(objList: List<@JvmSuppressWildcards TurnoverReport>) {
        clearAll()
        insertMissing(objList)
    }

    /**
     * Rows with state 2 or above survive. For example, a stored report with state 3 and an
     * incoming one with the same id gives findId > 0, so the stored row stays unchanged.
     */
    @Transaction
    open fun refreshAll(objList: List<@JvmSuppressWildcards TurnoverReport>) {
        clearDrafts()
        insertMissing(objList)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertReport(report: TurnoverReport)

    open fun insertIfMissing(obj: TurnoverReport) {
        val id = findId(obj)
        // findId yields 0 when no row matches, so id <= 0 means the report is absent.
        if (id <= 0L) {
            insertReport(obj)
        }
    }

    /**
     * An item is queued only when findId finds no row for it. An empty batch is never passed to
     * insertReports.
     */
    open fun insertMissing(objList: List<@JvmSuppressWildcards TurnoverReport>) {
        val itemsToInsert = mutableListOf<TurnoverReport>()
        objList.forEach { obj ->
            if (findId(obj) <= 0L) {
                itemsToInsert.add(obj) // if not found, insert
            }
        }
        if (itemsToInsert.isNotEmpty()) {
            insertReports(itemsToInsert)
        }

    }


    @Query("SELECT _rowid_ FROM turnover_report WHERE id = :report")
    abstract fun findId(report: TurnoverReport): Long

    @Query("SELECT _rowid_ FROM turnover_report WHERE id = :report")
    abstract fun findIds(report: List<@JvmSuppressWildcards TurnoverReport>): List<Long>

    @Query("SELECT * FROM turnover_report WHERE id = :id")
    abstract fun getReport(id: String): LiveData<TurnoverReport>

    @Query("DELETE FROM turnover_report")
    abstract fun clearAll()

    /**
     * Removes rows with state below 2, such as 0 or 1, which lets refreshAll write fresh copies of
     * them.
     */
    @Query("DELETE FROM turnover_report WHERE state < 2")
    abstract fun clearDrafts()

}
