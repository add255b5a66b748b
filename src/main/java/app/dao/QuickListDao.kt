/*
 * Caches quick lists owned by a group. It reads them as a Flow per owner or one by rowid. Writes
 * either replace the whole table in a transaction or swap a single list by deleting it and
 * inserting it again.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.QuickList
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class QuickListDao {

    @Query("SELECT * FROM quick_list where owner = :groupId")
    abstract fun getQuickLists(groupId: String): Flow<List<QuickList>>


    /**
     * Looks up by SQLite rowid, not by a key column, and emits null when no row matches.
     */
    @Query("SELECT * FROM quick_list where _rowid_ = :id")
    abstract fun getQuickList(id: String): LiveData<QuickList?>


    @Delete
    protected abstract fun deleteQuickList(groups: QuickList)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertQuickList(groups: QuickList)

    @Query("DELETE FROM quick_list")
    abstract suspend fun deleteAllQuickLists()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertQuickLists(groups: List<@JvmSuppressWildcards QuickList>)

    /**
     * Emptying the table first means IGNORE drops only duplicates within groups. The delete and
     * insert commit together.
     */
    @Transaction
    open suspend fun replaceQuickLists(groups: List<@JvmSuppressWildcards QuickList>){
        deleteAllQuickLists()
        insertQuickLists(groups)
    }

    /**
     * Deleting first and then inserting with IGNORE makes the new values take the place of the
     * stored row with the same key.
     */
    open fun saveQuickList(groups: QuickList){
        deleteQuickList(groups)
        insertQuickList(groups)
    }


}
