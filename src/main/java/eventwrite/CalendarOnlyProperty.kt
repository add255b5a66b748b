package eventwrite

import app.ui.warning.EventWriteData
import kotlin.reflect.KProperty1

/**
 * Exposes the EventWriteData.calendarOnly property reference wherever a KProperty1 is expected.
 */
object CalendarOnlyProperty {
    val instance: KProperty1<EventWriteData, Boolean>
        get() = EventWriteData::calendarOnly
}
