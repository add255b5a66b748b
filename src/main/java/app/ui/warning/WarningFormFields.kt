/*
 * Holds every field of the warning form in one immutable value. The same value also serves as the
 * ScheduleInfo, exposing its attachments as items.
 */
package app.ui.warning

import app.files.SelectedFile
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.ui.message_write.compose.ScheduleInfo
import com.ixretec.ixretec.ui.message_write.compose.SelectionState
import java.time.LocalDateTime

/**
 * publishStatus is derived from scheduledAt only when the object is built. For example,
 * copy(scheduledAt = someTime) on a default instance keeps PUBLISHED, because copy passes the
 * current status along.
 */
data class WarningFormFields(
    val locationState: SelectionState = SelectionState.SelectedLocation(),
    val issueType: IssueType = IssueType(),
    val issueDate: LocalDateTime? = null,
    val notificationDisabled: Boolean = false,
    val title: String = "",
    val message: String = "",
    override val scheduledAt: LocalDateTime? = null,
    val publishStatus: PublishStatus = if (scheduledAt == null) PublishStatus.PUBLISHED else PublishStatus.SCHEDULED,
    val repliesDisabled: Boolean = false,
    val attachments: List<SelectedFile> = emptyList(),
) : ScheduleInfo {
    override val isScheduled: Boolean
        get() = notificationDisabled

    override val items: List<SelectedFile>
        get() = attachments
}
