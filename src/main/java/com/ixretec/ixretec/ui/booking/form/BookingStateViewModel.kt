/*
 * Keeps one booking result in a MutableStateFlow that observers read through state. The two
 * methods change it only through update, which applies each change atomically against the current
 * value.
 */
package com.ixretec.ixretec.ui.booking.form

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the booking state.
 */
class BookingStateViewModel : ViewModel() {
    private val _state = MutableStateFlow(ApiResult<Booking>())
    val state = _state.asStateFlow()

    fun selectBooking(booking: Booking) {
        _state.update {
            it.copy(booking, true)
        }
    }

    fun clearBooking() {
        _state.update {
            it.copy(loading = false)
        }
    }

}
