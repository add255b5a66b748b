/*
 * Date choice holding an optional start and end date-time.
 */
package app.ui.warning

import java.time.LocalDateTime

sealed class DateChoice {
    data class SelectedDate(
        val startDateTime: LocalDateTime? = null,
        val endDateTime: LocalDateTime? = null
    ) : DateChoice()
}
