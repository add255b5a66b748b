package com.ixretec.ixretec.ui.message_write.compose

import app.files.SelectedFile
import java.time.LocalDateTime

interface ScheduleInfo {
    val items: List<SelectedFile>
    val scheduledAt: LocalDateTime
    /**
     * scheduledAt is non-null even when isScheduled is false.
     */
    val isScheduled: Boolean
}
