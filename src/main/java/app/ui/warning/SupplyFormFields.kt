/*
 * Form state for a supply message, holding a date choice, tags, text, scheduling and attachments,
 * and exposing them to ScheduleInfo users through overridden properties.
 */
package app.ui.warning

import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.ui.message_write.compose.ScheduleInfo
import app.files.SelectedFile
import java.time.LocalDateTime

/**
 * publishStatus is computed from scheduledAt only at construction, so copy(scheduledAt = null)
 * keeps an earlier SCHEDULED unless publishStatus is passed too.
 */
data class SupplyFormFields(
    val supplyDate: DateChoice = DateChoice.SelectedDate(),
    val tags: List<String> = emptyList(),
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
