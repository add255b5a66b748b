package eventwrite

import com.ixretec.ixretec.ui.message_write.validation.EventWarning
import com.ixretec.ixretec.ui.message_write.validation.Pricing
import kotlin.reflect.KProperty1

/**
 * Exposes the EventWarning.pricing property reference wherever a KProperty1 is expected.
 */
object PricingProperty {
    val instance: KProperty1<EventWarning, Pricing>
        get() = EventWarning::pricing
}
