package app.ui.warning

/**
 * The event form's values, bound field by field through the eventwrite property references.
 * Capacity, deadline and price start unset: unlimited, no deadline, unpriced.
 */
data class EventWriteData(
    val location: String = "",
    val videoCallLink: String? = null,
    val maxAttendees: CapacityChoice = CapacityChoice.Unlimited,
    val canRegister: Boolean = false,
    val calendarOnly: Boolean = false,
    val notificationDisabled: Boolean = false,
    val pricing: PricingChoice = PricingChoice.Unpriced,
    val registrationDeadline: DeadlineChoice = DeadlineChoice.NoDeadline,
    val repliesDisabled: Boolean = false
)
