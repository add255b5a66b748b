/*
 * Holds an optional scheduled date and time, unset by default.
 */
package eventwrite

import java.time.LocalDateTime

data class ScheduledDateFormFields(
    val date: LocalDateTime? = null
)
