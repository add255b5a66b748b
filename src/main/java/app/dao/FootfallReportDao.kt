/*
 * Caches footfall reports per service. It writes them with REPLACE and exposes them one by one or
 * as a paging source filtered by service.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixretec.ixretec.api.model.FootfallReport

@androidx.room.Dao
interface FootfallReportDao {

    @Query("SELECT * FROM footfall_report WHERE id = :id")
    suspend fun getReport(id: String): FootfallReport?

    @Query("DELETE FROM footfall_report WHERE serviceId = :serviceId ")
    suspend fun deleteByServiceId(serviceId: String)

    /**
     * REPLACE overwrites a stored report with the same key, so re-fetched reports update in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReports(repos: List<@JvmSuppressWildcards FootfallReport>)

    /**
     * With no ORDER BY, rows come in the order SQLite returns them.
     */
    @Query("SELECT * FROM footfall_report WHERE serviceId = :serviceId ")
    fun pagingSource(serviceId: String): PagingSource<Int, FootfallReport>


}
