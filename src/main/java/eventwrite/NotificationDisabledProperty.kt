package eventwrite

import app.ui.warning.EventWriteData
import kotlin.reflect.KProperty1

/**
 * Exposes the EventWriteData.notificationDisabled property reference wherever a KProperty1 is
 * expected.
 */
object NotificationDisabledProperty {
    val instance: KProperty1<EventWriteData, Boolean>
        get() = EventWriteData::notificationDisabled
}
