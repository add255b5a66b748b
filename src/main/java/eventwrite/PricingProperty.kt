package eventwrite

import app.ui.warning.EventWriteData
import app.ui.warning.PricingChoice
import kotlin.reflect.KProperty1

/**
 * Exposes the EventWriteData.pricing property reference wherever a KProperty1 is expected.
 */
object PricingProperty {
    val instance: KProperty1<EventWriteData, PricingChoice>
        get() = EventWriteData::pricing
}
