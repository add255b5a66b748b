/*
 * Creates an InputMerger by reflection from its class name through a no-argument constructor; any
 * failure is logged and yields null.
 */
package app.work.request

import androidx.work.InputMerger
import androidx.work.Logger

object InputMergers {
    private val logTag = Logger.tagWithPrefix("InputMerger")
    @JvmStatic
    fun ofType(className: String): InputMerger? = try {
        Class.forName(className).getDeclaredConstructor().newInstance() as InputMerger
    } catch (e: Exception) {
        Logger.get().error(logTag, "Trouble instantiating $className", e)
        null
    }
}
