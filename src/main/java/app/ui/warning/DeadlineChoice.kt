/*
 * Deadline choice: a picked date-time, possibly null, or none.
 */
package app.ui.warning

import java.time.LocalDateTime

sealed class DeadlineChoice {
    data class SelectedDeadline(
        val deadline: LocalDateTime? = null
    ) : DeadlineChoice()
    object NoDeadline : DeadlineChoice()
}
