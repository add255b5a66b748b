/*
 * Caches directory items by parent id and directories by id. Children are read as a Flow sorted by
 * title without regard to case. replaceResources clears the children of one parent, with a special
 * path for the 'group' parent, and then inserts the new items with IGNORE.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.GenericResource
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class DirectoryDao {

    @Query("DELETE FROM directory_item where (parentId = :dirId)")
    abstract fun deleteChildrenOf(dirId: String)

    /**
     * COLLATE NOCASE sorts "apple" and "Banana" as a, b rather than placing uppercase first.
     */
    @Query("SELECT * FROM directory_item where parentId = :dirId ORDER BY title COLLATE NOCASE")
    abstract fun getChildren(dirId: String): Flow<List<GenericResource>>

    /**
     * A root directory is one whose parent is an item of type 'g.dir'. Room emits the first
     * matching row in title order.
     */
    @Query("SELECT * FROM DIRECTORY where parentId IN (select id FROM DIRECTORY_ITEM where TYPE = 'g.dir') ORDER BY title COLLATE NOCASE")
    abstract fun getRootDirectory(): LiveData<Directory>

    @Query("SELECT * FROM directory where id = :id")
    abstract fun getDirectory(id: String): LiveData<Directory>

    @Query("SELECT * FROM directory_item where id = :fileId")
    abstract fun getFile(fileId: String): Flow<GenericResource>

    /**
     * Selects the rows whose parentId is 'group' by rowid and deletes them. This removes the same
     * rows as deleteChildrenOf("group").
     */
    @Query("DELETE FROM directory_item WHERE _rowid_ in (select _rowid_ from directory_item where parentId = 'group')")
    abstract fun clearGroups()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertResources(resources: List<GenericResource>)

    /**
     * A childrenOfId of "group" goes through clearGroups; any other id deletes the direct children
     * of that parent. Since the old children are gone, IGNORE drops only duplicates within
     * resources.
     */
    open fun replaceResources(childrenOfId: String, resources: List<GenericResource>) {
        if (childrenOfId == "group") {
            clearGroups()
        } else {
            deleteChildrenOf(childrenOfId)
        }

        insertResources(resources)
    }

}
