package validation

import app.ui.warning.DateChoice
import java.time.LocalDateTime

/** A scheduled time, when one is set, must lie in the future. */
fun ValidationRules<*, *>.validScheduleDate(message: String) =
    rule(message) { value -> value == null || (value as LocalDateTime).isAfter(LocalDateTime.now()) }

/** A supply's end, when both of its ends are set, must come after its start. */
fun ValidationRules<*, *>.validSupplyDate(message: String) =
    rule(message) { value ->
        val date = value as? DateChoice.SelectedDate
        val start = date?.startDateTime
        val end = date?.endDateTime
        start == null || end == null || end.isAfter(start)
    }
