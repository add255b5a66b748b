/*
 * Room DAO for cached Discount rows grouped by service_id. It offers paged reads per service for
 * PagingSource consumers, a single discount by id, replace-on-conflict inserts, an update that
 * aborts on conflict, and deletion of a service's discounts.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixretec.ixretec.api.model.Discount
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingSource

@Dao
interface DiscountDao {

    /**
     * An orderBy of 'created_at' sorts newest createdAt first. Any other value makes the CASE NULL
     * for every row, which leaves rows in rowid order; rowid also breaks ties between equal
     * createdAt values.
     */
    @Query("SELECT * FROM discount where service_id = :serviceId ORDER BY CASE :orderBy WHEN 'created_at' THEN createdAt END DESC, _rowid_")
    fun getDiscountsPagedByService(serviceId: String, orderBy: String): PagingSource<Int, Discount>

    @Query("SELECT * FROM discount where service_id = :serviceId ORDER BY CASE :orderBy WHEN 'created_at' THEN createdAt END DESC, _rowid_")
    fun getDiscountsByServiceAndOrder(serviceId: String, orderBy: String): PagingSource<Int, Discount>

    @Query("SELECT * FROM discount where id = :id")
    fun getDiscount(id: String): Flow<Discount>

    /**
     * A discount whose key already exists has its stored row replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(repos: List<Discount>)

    /**
     * REPLACE overwrites the stored discount, as the favourite marks write it back.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(discount: Discount)


    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(discount: Discount)

    @Query("DELETE FROM discount WHERE service_id = :serviceId")
    suspend fun deleteByService(serviceId: String)

    @Query("DELETE FROM discount WHERE service_id = :serviceId")
    suspend fun deleteAllByService(serviceId: String)
}
