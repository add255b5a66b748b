/*
 * Capacity choice: a set maximum, possibly still null, or unlimited.
 */
package app.ui.warning

sealed class CapacityChoice {
    data class SelectedCapacity(
        val maxCapacity: Int? = null
    ) : CapacityChoice()
    object Unlimited : CapacityChoice()
}
