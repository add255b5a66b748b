package eventwrite

import com.ixretec.ixretec.ui.message_write.validation.EventWarning
import kotlin.reflect.KProperty1

/**
 * Exposes the EventWarning.repliesDisabled property reference wherever a KProperty1 is expected.
 */
object RepliesDisabledProperty {
    val instance: KProperty1<EventWarning, Boolean>
        get() = EventWarning::repliesDisabled
}
