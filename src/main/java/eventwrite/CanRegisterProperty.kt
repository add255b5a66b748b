/*
 * Holds a reusable reference to EventWriteData's Boolean canRegister property.
 */
package eventwrite

import app.ui.warning.EventWriteData
import kotlin.reflect.KProperty1

object CanRegisterProperty {

    val instance: KProperty1<EventWriteData, Boolean> = EventWriteData::canRegister

}
