package eventwrite

import app.ui.warning.EventWriteData
import kotlin.reflect.KProperty1

/**
 * Exposes the EventWriteData.repliesDisabled property reference wherever a KProperty1 is expected.
 */
object RepliesDisabledProperty {
    val instance: KProperty1<EventWriteData, Boolean>
        get() = EventWriteData::repliesDisabled
}
