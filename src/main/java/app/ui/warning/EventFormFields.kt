package app.ui.warning

import app.files.SelectedFile
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.ui.message_write.compose.ScheduleInfo
import java.time.LocalDateTime

/**
 * The values of the event form in the message composer: when and where the event is, whether
 * members can register, its capacity, deadline and price, and the message fields every type has.
 * Like the other form fields, publishStatus is derived from scheduledAt only on construction.
 */
data class EventFormFields(
    val dateChoice: DateChoice = DateChoice.SelectedDate(),
    val isFullDayEvent: Boolean = false,
    val place: String = "",
    val videoUrl: String? = null,
    val calendarOnly: Boolean = false,
    val canRegister: Boolean = false,
    val capacity: CapacityChoice = CapacityChoice.Unlimited,
    val closeDate: DeadlineChoice = DeadlineChoice.NoDeadline,
    val pricing: PricingChoice = PricingChoice.Unpriced,
    val notificationDisabled: Boolean = false,
    val title: String = "",
    val message: String = "",
    override val scheduledAt: LocalDateTime? = null,
    val publishStatus: PublishStatus =
        if (scheduledAt == null) PublishStatus.PUBLISHED else PublishStatus.SCHEDULED,
    val repliesDisabled: Boolean = false,
    val attachments: List<SelectedFile> = emptyList()
) : ScheduleInfo {
    override val isScheduled: Boolean
        get() = notificationDisabled

    override val items: List<SelectedFile>
        get() = attachments
}
