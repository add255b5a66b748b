/*
 * Generic Room base for entity DAOs: it supplies IGNORE inserts for one item, a list, an array or
 * varargs, plus a REPLACE update and replaceAll. Subclasses bind T to an entity and usually
 * override deleteAll with a DELETE on their own table.
 */
package app.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(`object`: T)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertList(events: List<T>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertArray(event: Array<T>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertVarargs(vararg event: T)

    @Update(onConflict =  OnConflictStrategy.REPLACE)
    abstract fun update(event: T)

    /**
     * Subclasses that keep their rows in a table other than `group` override this with their own
     * DELETE, as several DAOs below do.
     */
    @Query("DELETE FROM `group`")
    abstract fun deleteAll()

    /**
     * Calls whichever deleteAll the subclass supplies, then inserts with IGNORE. With the table
     * emptied first, only duplicate keys within events are dropped.
     */
    open fun replaceAll(events: List<T>){
        deleteAll()
        insertList(events)
    }

}
