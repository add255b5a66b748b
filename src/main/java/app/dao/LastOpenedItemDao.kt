/*
 * Reads the last opened items of a community as a Flow. Writes go through BaseDao's inherited
 * operations, and deleteAll is bound to the last_opened_item table.
 */
package app.dao

import androidx.room.Query
import com.ixretec.ixretec.api.model.LastOpenedItem
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class LastOpenedItemDao : BaseDao<LastOpenedItem>() {

    @Query("SELECT * FROM last_opened_item where owner = :communityId")
    abstract fun getLastOpened(communityId: String): Flow<List<LastOpenedItem>>

    @Query("DELETE FROM last_opened_item")
    abstract override fun deleteAll()

}
