/*
 * Holds a reusable reference to EventWriteData's maxAttendees property, typed as CapacityChoice.
 */
package eventwrite

import app.ui.warning.CapacityChoice
import app.ui.warning.EventWriteData
import kotlin.reflect.KProperty1

object MaxAttendeesProperty {

    val instance: KProperty1<EventWriteData, CapacityChoice> = EventWriteData::maxAttendees

}
