/*
 * Caches bookings and bookables per service. Bookings are read through paging sources and written
 * by insert-or-update. Bookables are read as LiveData lists, optionally filtered by category, and
 * are replaced per service inside a transaction. Categories are read as a Flow per service.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
interface BookingDao {

    // Inserts the booking and falls back to an update when it already exists
    suspend fun upsertBooking(obj: Booking) {
        // With IGNORE, Room returns the new row id, or -1 when a row with the same key already
        // exists. For example, saving the same booking a second time returns -1, and the code then
        // falls through to updateBooking.
        val id = insertBooking(obj)
        if (id != -1L) return
        updateBooking(obj)
    }

    /**
     * The CASE picks the sort column from sortOn: 'start_date' sorts by startDate, 'end_date'
     * sorts by endDate, and any other value sorts by _rowid_, which is insertion order. The count
     * argument is not referenced in the SQL.
     */
    @Query("SELECT * FROM booking where service = :serviceId ORDER BY CASE :sortOn WHEN 'start_date' THEN startDate WHEN 'end_date' THEN endDate ELSE _rowid_ END asc")
    fun getBookingsPaged(serviceId: String, count: Int, sortOn: String): PagingSource<Int, Booking>

    @Query("SELECT * FROM booking where service = :serviceId ORDER BY _rowid_")
    fun getBookings(serviceId: String): PagingSource<Int, Booking>

    /**
     * Uses the same CASE ordering as getBookingsPaged. With no direction given, SQLite sorts
     * ascending.
     */
    @Query("SELECT * FROM booking where service = :serviceId ORDER BY CASE :sortOn WHEN 'start_date' THEN startDate WHEN 'end_date' THEN endDate ELSE _rowid_ END")
    fun getBookingsSorted(serviceId: String, sortOn: String): PagingSource<Int, Booking>

    /**
     * Bookings whose key already exists are skipped rather than overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(repos: List<Booking>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateBooking(bookable: Booking)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBooking(booking: Booking): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateBookable(bookable: Bookable)

    /**
     * Inserts the bookable, or updates the stored row when one with the same primary key exists.
     */
    @Upsert
    suspend fun upsertBookable(bookable: Bookable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookable(bookable: Bookable)

    @Query("SELECT * FROM booking where id = :bookingId")
    fun getBooking(bookingId: String): Flow<Booking>

    /**
     * Returns null when no booking has this id, which makes it usable as an existence check.
     */
    @Query("SELECT id FROM booking where id = :bookingId")
    suspend fun findBookingId(bookingId: String): String?

    @Query("SELECT * FROM bookable where id = :bookableId")
    fun getBookable(bookableId: String): Flow<Bookable>

    @Query("SELECT * FROM bookable where service = :serviceId ORDER BY name")
    fun getBookables(serviceId: String): LiveData<List<Bookable>>

    /**
     * Putting 'selectAll' in filterCategories turns off the category filter. For example,
     * ["selectAll"] returns every bookable of the service, while ["a", "b"] returns only bookables
     * whose categoryId is a or b.
     */
    @Query("SELECT * FROM bookable where service = :serviceId and (('selectAll' IN (:filterCategories)) OR (categoryId IN (:filterCategories)))  ORDER BY name")
    fun getBookablesByCategory(
        serviceId: String,
        filterCategories: List<String>): LiveData<List<Bookable>>

    /**
     * Removes only bookables; bookings of the same service are left in place.
     */
    @Query("DELETE FROM bookable where service = :serviceId")
    fun clearService(serviceId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookables(repos: List<Bookable>)

    /**
     * Removes the bookings of the service; its bookables are left in place.
     */
    @Query("DELETE FROM booking where service = :serviceId")
    fun deleteByServiceId(serviceId: String)

    /**
     * Bookables of the service are deleted first, so those no longer served go; its bookings stay.
     * Bookables are then written with REPLACE, which overwrites matching rows.
     */
    @Transaction
    fun replaceBookables(repos: List<Bookable>, serviceId: String) {
        clearService(serviceId)
        insertBookables(repos)
    }

    @Query("SELECT * FROM bookableCategory where serviceId = :serviceId ")
    fun getCategories(serviceId: String): Flow<List<BookableCategory>>



}
