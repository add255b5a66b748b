/*
 * Holds a reusable reference to EventWriteData's nullable String videoCallLink property.
 */
package eventwrite

import app.ui.warning.EventWriteData
import kotlin.reflect.KProperty1

object VideoCallLinkProperty {

    val instance: KProperty1<EventWriteData, String?> = EventWriteData::videoCallLink

}
