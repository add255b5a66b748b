/*
 * Reads, deletes and writes the remote_keys row of a single list type.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RemoteKeysDao {
    @Query("SELECT * FROM remote_keys WHERE listType = :listType")
    suspend fun getRemoteKeys(listType: String): RemoteKeys?

    @Query("DELETE FROM remote_keys WHERE listType = :listType")
    suspend fun deleteRemoteKeys(listType: String)

    /**
     * REPLACE overwrites the stored key when a row for the same listType exists, so each list type
     * keeps a single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRemoteKey(remoteKey: RemoteKeys)
}
