package eventwrite

import app.ui.warning.EventWriteData
import app.ui.warning.DeadlineChoice
import kotlin.reflect.KProperty1

/**
 * Exposes the EventWriteData.registrationDeadline property reference wherever a KProperty1 is
 * expected.
 */
object RegistrationDeadlineProperty {
    val instance: KProperty1<EventWriteData, DeadlineChoice>
        get() = EventWriteData::registrationDeadline
}
