package com.ixretec.ixretec.ui.message_write.compose

import app.files.SelectedFile
import java.time.LocalDateTime

interface ScheduleInfo {
    val items: List<SelectedFile>
    val scheduledAt: LocalDateTime?
    /**
     * Read apart from scheduledAt: a form may hold a time and still report false here.
     */
    val isScheduled: Boolean
}
