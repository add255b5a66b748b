/*
 * Holds a reusable reference to the String location property of EventWriteData.
 */
package eventwrite

import app.ui.warning.EventWriteData
import kotlin.reflect.KProperty1

object LocationProperty {

    val instance: KProperty1<EventWriteData, String> = EventWriteData::location

}
