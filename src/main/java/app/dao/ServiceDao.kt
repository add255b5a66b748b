/*
 * Room data access for the services of each community. replaceServices deletes a community's rows
 * and inserts a new list in one transaction. Reads are LiveData queries that Room refreshes on
 * change, returning all of a community's services oldest first or newest first, or a single
 * service chosen by type, newest creation date, or id.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Service

@Dao
abstract class ServiceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertServices(services: List<Service?>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertService(service: Service?)

    @Query("DELETE from Service WHERE communityId = :communityId")
    abstract fun deleteServices(communityId: String?)

    /**
     * The delete and insert commit together, so services missing from the new list are removed.
     * Services in the list with another communityId are still inserted.
     */
    @Transaction
    open fun replaceServices(communityId: String, services: List<Service>) {
        deleteServices(communityId)
        insertServices(services)
    }

    @Update
    abstract fun updateService(service: Service?)

    /**
     * Sorted by created_at, oldest first; observeCommunityServices returns the same rows newest
     * first.
     */
    @Query("SELECT * FROM Service WHERE communityId = :communityId ORDER BY created_at ASC")
    abstract fun observeServices(communityId: String?): LiveData<List<Service>>

    /**
     * Returns the oldest service of that type in the community, or null when there is none.
     */
    @Query("SELECT * FROM Service WHERE communityId = :communityId AND type = :type ORDER BY created_at ASC LIMIT 1")
    abstract fun observeServiceByType(communityId: String?, type: String?): LiveData<Service?>?

    @Transaction
    @Query("SELECT * FROM Service WHERE communityId = :communityId ORDER BY created_at DESC")
    abstract fun observeCommunityServices(communityId: String?): LiveData<List<Service>>

    /**
     * Returns the most recently created service of the community, or null when it has none.
     */
    @Query("SELECT * FROM Service WHERE communityId = :communityId ORDER BY created_at DESC LIMIT 1")
    abstract fun observeService(communityId: String?): LiveData<Service?>?

    @Query("SELECT * FROM Service WHERE id = :id LIMIT 1")
    abstract fun observeServiceById(id: String?): LiveData<Service?>?
}
