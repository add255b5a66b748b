/*
 * Form state for an update message, holding text, reply and notification flags, schedule and
 * attachments, seen through ScheduleInfo.
 */
package app.ui.warning

import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.ui.message_write.compose.ScheduleInfo
import app.files.SelectedFile
import java.time.LocalDateTime

/**
 * publishStatus defaults to PUBLISHED without scheduledAt and SCHEDULED with it, fixed at
 * construction and kept by copy.
 */
data class UpdateMsgFormFields(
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
