/*
 * Shows a bottom sheet that confirms a booking. The booking travels in the fragment arguments from
 * newInstance, is read back in onCreate, and fills the title and approval note once the view
 * exists. The confirm button hands the booking id to a listener the caller registers, and the
 * close button just dismisses the sheet.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.util.getFormattedText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BookingConfirmationBinding
import viewextensions.hide
import viewextensions.show

class BookingConfirmationSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; requireBinding throws if it is read before then.
     */
    private var binding: BookingConfirmationBinding? = null
    private val requireBinding: BookingConfirmationBinding
        get() = binding!!

    /**
     * Assigned only when arguments exist, so the sheet must be built through newInstance or
     * onViewCreated throws.
     */
    private lateinit var booking: Booking

    private var onConfirmListener: ((String) -> Unit)? = null

    /**
     * The listener lives only in memory and is not in the arguments bundle.
     */
    fun setOnConfirmListener(listener: ((bookingId: String) -> Unit)?) {
        onConfirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            booking = it.getSerializable("booking") as Booking
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BookingConfirmationBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        requireBinding.title.text = context.getFormattedText(R.string.booking_confirmation_title,
            booking.bookable.name,
            booking.getFormattedDate()
        )
        if (booking.approvalState == Booking.ApprovalState.PENDING) requireBinding.thankYouApproval.show()
        else requireBinding.thankYouApproval.hide()
        requireBinding.closeButton.setOnClickListener { dismiss() }
        // Confirming passes the id on but does not dismiss the sheet itself.
        requireBinding.confirmButton.setOnClickListener { onConfirmListener?.invoke(booking.id) }
    }

    companion object {
        fun newInstance(booking: Booking) = BookingConfirmationSheet().apply {
            arguments = bundleOf("booking" to booking)
        }
    }
}
