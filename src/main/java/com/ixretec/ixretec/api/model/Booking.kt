package com.ixretec.ixretec.api.model

import android.content.Context
import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable
import java.util.Date

/**
 * A booking of a bookable for a period, waiting for, or past, approval.
 */
data class Booking(
    val id: String,
    val communityId: String,
    val serviceId: String,
    val bookable: Bookable,
    val account: Account,
    val company: Company,
    val startDate: Date,
    val endDate: Date,
    val formattedDate: String?,
    val duration: String?,
    val price: MonetaryValue?,
    val approvalState: ApprovalState?,
    val bookingPrefixNumber: String?,
    val bookingAnswers: List<SurveyAnswer>?,
    val permissions: List<String> = emptyList(),
) : ContentComparable, Serializable {
    /**
     * The last moment of the booking: the end is exclusive on the wire.
     */
    val endDateInclusive: Date get() = Date(endDate.time - 1)

    fun getFormattedDate(context: Context? = null): String = formattedDate.orEmpty()

    fun isOngoing(now: Date = Date()): Boolean = !now.before(startDate) && now.before(endDate)

    /**
     * The state is shown only for bookables that need approval.
     */
    fun shouldShowApprovalState(): Boolean = approvalState != null && bookable.isApprovalRequired == true

    override fun areIdsEqual(other: ContentComparable?): Boolean = other is Booking && other.id == id

    override fun areContentsEqual(other: ContentComparable?): Boolean = other == this

    enum class ApprovalState {
        @com.google.gson.annotations.SerializedName("pending")
        PENDING,
        @com.google.gson.annotations.SerializedName("approved")
        APPROVED,
        @com.google.gson.annotations.SerializedName("declined")
        DECLINED,
        @com.google.gson.annotations.SerializedName("cancelled")
        CANCELLED
    }

    /**
     * The order of "my bookings"; the value is the sort parameter of the API.
     */
    enum class Sort(val value: String) {
        CREATED("created_at"),
        START("start_date"),
        END("end_date");

        override fun toString(): String = value
    }
}
