/*
 * Keeps the form value in Compose state, so composables reading it recompose when it is replaced.
 */
package formvalidator

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.lang.reflect.Modifier

class FormState<T>(initialValue: T) {
    var value by mutableStateOf(initialValue)

    fun getValues(): T = value

    /** The current value, as a property. */
    val values: T @JvmName("currentValues") get() = value

    /** Replaces one property of the data class value, keeping the others, as copy() does. */
    internal fun update(name: String, input: Any?) {
        val current = value ?: return
        // Rebuilds the value through the constructor whose parameter types match the non-static
        // declared fields in the order reflection lists them; with no such constructor, first
        // throws NoSuchElementException.
        val fields = current::class.java.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
        val constructor = current::class.java.declaredConstructors.first {
            it.parameterTypes.toList() == fields.map { field -> field.type }
        }
        val args = fields.map { field ->
            field.isAccessible = true
            // Only the field named like the property takes the input: name "email" on a value with
            // email and age swaps email and keeps age.
            if (field.name == name) input else field.get(current)
        }
        @Suppress("UNCHECKED_CAST")
        value = constructor.newInstance(*args.toTypedArray()) as T
    }
}
