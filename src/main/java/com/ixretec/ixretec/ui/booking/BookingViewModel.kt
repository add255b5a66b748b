package com.ixretec.ixretec.ui.booking

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.mvp.Resource
import app.repository.BookingRepository

/**
 * ViewModel that maintains the state of a booking
 *
 * @property bookingRepo [BookingRepository] instance
 */
class BookingViewModel(
    savedStateHandle: SavedStateHandle,
    private val bookingRepo: BookingRepository,
) : ViewModel() {
    /**
     * The bookingId argument must be present in the saved state, because the !! throws when the
     * ViewModel is created without it.
     */
    private val bookingFlow = bookingRepo.observeBooking(
        savedStateHandle.get<String>("bookingId")!!,
    )

    // LiveData that returns booking changes
    val booking: LiveData<Booking> = bookingFlow.filterNotNull().asLiveData(
        viewModelScope.coroutineContext,
    )

    // LiveData that returns permission changes
    val permissions: LiveData<List<String>> = booking.map { extractPermissions(it) }

    private fun extractPermissions(booking: Booking): List<String> {
        return booking.permissions
    }

    /**
     * Refresh booking
     *
     * @param bookingId ID of the booking to refresh
     * @return LiveData that observes states of refreshing the booking
     */
    fun refreshBooking(bookingId: String): LiveData<Resource<Booking>> = liveData {
            // Loading is emitted first so observers can show progress before the fetch result
            // arrives. The block starts once the LiveData gets an active observer.
            emit(Resource.loading(null))
            emit(bookingRepo.refreshBooking(bookingId))
        }
}
