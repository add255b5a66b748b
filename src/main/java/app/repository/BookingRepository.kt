/*
 * Builds the paging streams, observable flows, LiveData and one-shot requests that keep locally
 * stored bookings, bookables and categories in step with the booking API. Paging streams read
 * pages from the DAO, and most also attach a BookingBoundaryCallback that fetches from the network
 * into the database. Observe methods emit database rows and go to the network first only when
 * nothing is stored locally. Refresh, create and status-update calls write successful responses
 * into the DAO, so any open flow or LiveData on the same rows picks up the change. Failures come
 * back as Resource errors, as null emissions or are dropped.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.dao.BookingDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.CreateBooking
import com.ixretec.ixretec.api.model.UpdateBookingStatus
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Call

@OptIn(ExperimentalPagingApi::class)
class BookingRepository(
    private val bookingApi: BookingApi,
    private val db: IxretecDatabase,
    private val appExecutors: AppExecutors
)
{
    /**
     * Read once from the database, so every query and write in this class goes through this one
     * DAO.
     */
    private val bookingDao: BookingDao = db.bookingDao()
    
//    Paging

//    **************************************************
//    Service Bookings
    private fun createServiceBookingsSource(
        serviceId: String,
        sort: Booking.Sort
    ) = bookingDao.getBookingsPaged(serviceId, 5, sort.sortColumn())
    
    /**
     * These strings must match the values the DAO's ORDER BY CASE maps to columns, because they are
     * passed in as the sort value; any other value orders by insertion.
     */
    private fun Booking.Sort.sortColumn() = when(this){
        Booking.Sort.CREATED -> "created_at"
        Booking.Sort.START -> "start_date"
        Booking.Sort.END -> "end_date"
    }
    
    /**
     * Pages bookings for one service from the database, while the boundary callback loads more
     * from the network into the same tables. The DAO call is also given a fixed value of 5,
     * separate from the page size of 20 set here.
     */
    fun pagedBookingsForService(
        communityId: String,
        serviceId: String,
        sortOn: Booking.Sort
    ): Flow<PagingData<Booking>> {
        val config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false
        )
    
        // The networkBoundary handles network fetch based on query
        val networkBoundary = BookingBoundaryCallback(
            serviceId = serviceId,
            communityId = communityId,
            bookingApi = bookingApi,
            sortOn = sortOn,
            db = db
        )
    
        // Pager calls the factory again each time the current source is invalidated, so a new DAO
        // source is built after the mediator writes new rows.
        return Pager(
            config = config,
            remoteMediator = networkBoundary,
            pagingSourceFactory = { createServiceBookingsSource(serviceId, sortOn) }
        ).flow
    }
    
//    **********************************************************************************************
//    ALL BOOKINGS FOR A SERVICE
    
    private fun createBookingsSourceForService(
        serviceId: String,
    ) = bookingDao.getBookings(serviceId)
    
    /**
     * Has no remote mediator, so it only pages what earlier fetches already stored for this
     * service, five rows per page.
     */
    fun pagedServiceBookings(serviceId: String): Flow<PagingData<Booking>>{
        val config = PagingConfig(
            pageSize = 5,
            enablePlaceholders = false
        )
        
        return Pager(
            config = config,
            pagingSourceFactory = {createBookingsSourceForService(serviceId)}
        ).flow
    }
 
//    **********************************************************************************************
 
    private fun createBookingPagingSource(
        query: BookingQuery
    ) = bookingDao.getBookingsSorted(query.serviceId, query.sortOn.sortColumn())
    
    /**
     * With prefetchDistance equal to pageSize, the next page is requested once the list is within
     * 20 items of its loaded end.
     */
    fun pagedBookings(query: BookingQuery): Flow<PagingData<Booking>> {
        val config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            enablePlaceholders = false
        )
        
        val networkBoundary = BookingBoundaryCallback(
            serviceId = query.serviceId,
            communityId = query.communityId,
            bookingApi = bookingApi,
            sortOn = query.sortOn,
            db = db
        )
        
        return Pager(
            config = config,
            remoteMediator = networkBoundary,
            pagingSourceFactory = {createBookingPagingSource(query)}
        ).flow
    }
    
//******************************************************************************************************
//    Bookable Free Slots
    
    fun observeBookable(id: String, from: Long?): Flow<Bookable?> = flow {
        // If the bookable is already stored locally, follow it in the database
        val cachedBookables = bookingDao.getBookable(id).firstOrNull()

        // A cached bookable is followed in the database, so later changes to it, such as the slots
        // of a refresh, are emitted too.
        if(cachedBookables != null){
            // firstOrNull above only checks whether a row exists, and this second query keeps the
            // collector on the live row.
            emitAll(bookingDao.getBookable(id))
        }else {

            // Use network only if we don't have local data for this bookable
            try {
                val networkResponse = bookingApi.getBookable(
                    id,
                    from,
                    "upcoming_slots,permissions"
                )
                // body() is read twice, so the non-null check is what allows the !! on the next
                // line.
                if (networkResponse.isSuccessful && networkResponse.body() != null) {
                    // Save to DB
                    bookingDao.insertBookable(networkResponse.body()!!)
                } else {
                    // Ends the flow after a single null, so this collector never sees a later
                    // refreshBookable of the same id.
                    emit(null)
                    return@flow
                }
            } catch (e: Throwable) {
                emit(null)
                return@flow
            }

            // This runs only after a successful insert, so the database flow starts with the
            // fetched bookable.
            // Now get from db if was successful
            emitAll(bookingDao.getBookable(id).catch<Bookable?> { emit(null) })
        }
    }
    
    
    /**
     * An unsuccessful response returns without a change. A null body makes !! throw inside the
     * try, and the catch drops that error. A successful upsert reaches any observeBookable
     * collector that is following the database.
     */
    suspend fun refreshBookable(id: String, time: Long?) {
        try{
            val response = bookingApi.getBookable(id, time, "upcoming_slots,permissions")
            if (!response.isSuccessful) return
            val body = response.body()!!
    
            // Save to DB
            bookingDao.upsertBookable(body)

        }catch (e: Throwable) {
            // Errors are ignored
        }
    }
    
    
//    Booking repo classes
    fun bookablesLiveData(
        serviceId: String,
        forceNetwork: Boolean,
        from: Long,
        filterCategories: List<BookableCategory>
    ): LiveData<Resource<List<Bookable>>> {
        // The anonymous subclass supplies the cache rule, the local query, the network call and
        // the save step to NetworkBoundResource, and getAsLiveData exposes the result.
        return object: NetworkBoundResource<List<Bookable>, List<Bookable>>(appExecutors){
            override fun saveCallResult(items: List<Bookable>){
                // The fetched list replaces what is stored under serviceId, so bookables that the
                // server no longer returns do not stay in the database.
                bookingDao.replaceBookables(items, serviceId)
            }
            
            /**
             * For example, with three cached bookables and forceNetwork false, no request is made.
             * An empty list or null always triggers a fetch.
             */
            override fun shouldFetch(data: List<Bookable>?): Boolean =
                data == null || data.isEmpty() || forceNetwork
            
            override fun loadFromDb(): LiveData<List<Bookable>> {
                // Only the category ids are passed to the DAO. An empty filter falls back to every
                // bookable of the service.
                return if(filterCategories.isNotEmpty())
                    bookingDao.getBookablesByCategory(serviceId, filterCategories.map { it.id })
                else
                    bookingDao.getBookables(serviceId)
            }
            
            override fun createCall(): Call<List<Bookable>> =
                bookingApi.getBookables(serviceId, from, "upcoming_slots,permissions")
            
        }.getAsLiveData()
    }
    
//    Observing bookings
    
    fun observeBooking(id: String): Flow<Booking?> = flow{
        // A failed refresh is not reported here, and the flow still moves on to observe the
        // database row.
        if (bookingDao.findBookingId(id) == null) {
            refreshBooking(id)
        }
        emitAll(bookingDao.getBooking(id))
    }
    
    /**
     * Returns the fetched booking and also upserts it, so observers of getBooking are updated.
     * When the error body can't be turned into an ApiError, a NETWORK_ERROR without details is
     * used instead.
     */
    suspend fun refreshBooking(id: String): Resource<Booking> {
        return try{
            val response = bookingApi.getBooking(id, "booking_question_answers,permissions")
            if (!response.isSuccessful) return Resource.error(
                ApiResponse<Booking>(response = response).error ?: ApiError(
                    Resource.ErrorType.NETWORK_ERROR, null),
                null)
            val body = response.body()
            // A null body makes !! throw, and the catch below turns that into an error Resource.
            bookingDao.upsertBooking(body!!)
            Resource.success(data = body)
            
        }catch (e: Throwable){
            return Resource.error(
                ApiResponse<Booking>(error = e).error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null),
                null
            )
        }
    }
    
//Create Booking
    suspend fun createBooking(bookableId: String, createBooking: CreateBooking): Resource<Booking> {
        return try{
            // Get the response
            val apiResponse = bookingApi.createBooking(bookableId, createBooking)
            if (!apiResponse.isSuccessful)
                return Resource.error(
                    ApiResponse<Booking>(response = apiResponse).error!!,
                    null
                )
            // Save to Db if all is successful
            val booking = apiResponse.body()!!
            // Uses insert rather than the upsert of refreshBooking, since this is the first copy
            // of a booking just created on the server.
            bookingDao.insertBooking(booking)
            return Resource.success(booking)
        }catch (error: Throwable){
            return Resource.error(
                ApiResponse<Booking>(error = error).error!!,
                null
            )
        }
        
        
    }
    
    
//    CATEGORIES
    fun getCategories(serviceId: String): Flow<List<BookableCategory>> = bookingDao.getCategories(serviceId)
    
//    UPDATE BOOKING STATUS
    
    suspend fun updateBookingStatus(bookingId: String, statusRequest: UpdateBookingStatus): Resource<Booking> {
        // After a successful update, the returned Resource comes from refreshBooking. Its data is
        // the booking fetched again from the server, not the update response body, so a success
        // takes two requests.
        return try{
            // Get the response
            val apiResponse = bookingApi.updateBookingStatus(bookingId, statusRequest)
            if (!apiResponse.isSuccessful)
                return Resource.error(
                    ApiResponse<Booking>(response = apiResponse).error!!,
                    null
                )
            // Reload the booking after a successful update
           refreshBooking(bookingId)
        }catch (error: Throwable){
            return Resource.error(
                ApiResponse<Booking>(error = error).error!!,
                null
            )
        }
        
        
    }

    
    
    
    
}
