/*
 * Form state for a survey message, exposing scheduling and attachments through ScheduleInfo.
 */
package app.ui.warning

import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.ui.message_write.compose.ScheduleInfo
import app.files.SelectedFile
import java.time.LocalDateTime

/**
 * answers defaults to two empty strings, so a new survey starts with two blank slots.
 * publishStatus is derived from scheduledAt when the object is constructed, not when it is copied.
 */
data class SurveyFormFields(
    val answers: List<String> = listOf("", ""),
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
