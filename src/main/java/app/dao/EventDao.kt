/*
 * Caches events per community. It reads them as a Flow filtered by visibility and group state, and
 * replaces a community's events in one transaction using BaseDao's IGNORE list insert.
 */
package app.dao

import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Event
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class EventDao : BaseDao<Event>() {

    @Query("DELETE FROM `event`")
    abstract override fun deleteAll()

    @Query("DELETE FROM event where ownerCommunity = :communityId")
    abstract suspend fun deleteForCommunity(communityId: String)

    /**
     * The row with id 1000 is returned for every community. Other events must belong to the
     * community, be admin-visible or published, and have no group or a group whose
     * members_requested is null. Newest start comes first.
     */
    @Query("SELECT * FROM event where id = 1000  or (ownerCommunity = :communityId  and (isAdmin = 1 or published = 1) and (mygroup  is Null  or mygroup in (select id from 'group' where members_requested is null))) order by start desc")
    abstract fun getEvents(communityId: String): Flow<List<Event>>

    /**
     * Deleting and inserting commit together, so observers of getEvents see either the old set or
     * the new one.
     */
    @Transaction
    open suspend fun replaceForCommunity(communityId: String, events: List<Event>) {
        deleteForCommunity(communityId)
        insertList(events)
    }
}
