package com.ixretec.ixretec.ui.booking.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.repository.BookingRepository
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.UpdateBookingStatus
import com.ixretec.ixretec.mvp.Resource

class ConfirmBookingViewModel(private val bookingRepository: BookingRepository): ViewModel() {
    /**
     * The block runs once the LiveData is observed, emitting loading and then the repository's
     * result. Each call makes a new LiveData and a new request.
     */
    fun updateStatus(bookingId: String, status: Booking.ApprovalState, note: String?): LiveData<Resource<Booking>> = liveData {
        emit(Resource.loading(null))
        emit(
            bookingRepository.updateBookingStatus(bookingId, UpdateBookingStatus(status, note))
        )
    }
}
