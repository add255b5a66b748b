/*
 * Room DAO for Storeban rows. It provides a LiveData lookup by id, a per-service PagingSource,
 * bulk insert and update, single insert and delete, and a full refresh that empties the table
 * before inserting the given bans.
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
import com.ixretec.ixretec.api.model.Storeban
import androidx.paging.PagingSource

@Dao
interface StorebanDao {

    @Query("SELECT * FROM storeban where id = :banId")
    fun getBan(banId: String): LiveData<Storeban?>

    @Query("SELECT * FROM storeban where service_id = :serviceId")
    fun getBansPaged(serviceId: String): PagingSource<Int, Storeban>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(bans: List<@JvmSuppressWildcards Storeban>)

    @Update
    suspend fun updateAll(bans: List<@JvmSuppressWildcards Storeban>)

    @Query("DELETE FROM storeban")
    suspend fun deleteAll()

    /**
     * Both steps run in one transaction, so a failing insert also undoes the delete. Because the
     * table is empty first, IGNORE only drops keys repeated within bans itself.
     */
    @Transaction
    suspend fun deleteAndInsertAll(bans: List<@JvmSuppressWildcards Storeban>) {
        deleteAll()
        insertAll(bans)
    }

    @Delete
    fun delete(vararg ban: Storeban)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBan(ban: Storeban)
}
