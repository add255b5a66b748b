/*
 * Caches event registrations per event. It reads them as a Flow or takes the first one, updates
 * the status or payment status of a single registration, and replaces an event's registrations in
 * one transaction. Suspend and blocking variants of the delete and insert calls sit side by side.
 */
package app.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationStatus
import com.ixretec.ixretec.api.model.PaymentStatus
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class EventRegistrationDao : BaseDao<EventRegistration>() {

    @Query("SELECT * FROM event_registration where event = :eventId")
    abstract fun getRegistrations(eventId: String): Flow<List<EventRegistration>>

    /**
     * With no ORDER BY, SQLite decides which matching registration is returned. Returns null when
     * the event has none.
     */
    @Query("SELECT * FROM event_registration where event = :eventId limit 1")
    abstract suspend fun getFirstRegistration(eventId: String): EventRegistration?

    @Query("DELETE FROM event_registration")
    abstract override fun deleteAll()

    /**
     * Same statement as deleteByEvent, but as a suspend function for use from coroutines.
     */
    @Query("DELETE FROM event_registration WHERE event = :eventId")
    abstract suspend fun deleteEventRegistrations(eventId: String)

    @Query("UPDATE event_registration SET status = :newStatus where id = :registrationId")
    abstract suspend fun updateStatus(registrationId: String, newStatus: EventRegistrationStatus)

    @Query("UPDATE event_registration SET paymentStatus = :newStatus where id = :registrationId")
    abstract suspend fun updatePaymentStatus(registrationId: String, newStatus: PaymentStatus)

    /**
     * Registrations whose key already exists are skipped, and the stored ones are kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertRegistrations(registrations: List<EventRegistration>)


    /**
     * Blocking variant used by replaceForEvent. Room rejects it on the main thread unless the
     * database allows main-thread queries.
     */
    @Query("DELETE FROM event_registration where event = :eventId")
    abstract fun deleteByEvent(eventId: String)

    @Query("DELETE FROM event_registration where id = :registrationId")
    abstract fun deleteRegistration(registrationId: String)

    /**
     * Clears this event's registrations and inserts the new ones with BaseDao's IGNORE insertList,
     * all in one transaction. Registrations of other events are untouched.
     */
    @Transaction
    open fun replaceForEvent(eventId: String, registrations: List<EventRegistration>) {
        deleteByEvent(eventId)
        insertList(registrations)
    }


}
