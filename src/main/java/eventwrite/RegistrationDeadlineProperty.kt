package eventwrite

import com.ixretec.ixretec.ui.message_write.validation.EventWarning
import com.ixretec.ixretec.ui.message_write.validation.RegistrationDeadline
import kotlin.reflect.KProperty1

/**
 * Exposes the EventWarning.registrationDeadline property reference wherever a KProperty1 is
 * expected.
 */
object RegistrationDeadlineProperty {
    val instance: KProperty1<EventWarning, RegistrationDeadline>
        get() = EventWarning::registrationDeadline
}
