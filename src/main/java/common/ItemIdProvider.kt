package common

/**
 * An adapter that gives each position a stable id.
 */
interface ItemIdProvider {
    fun getItemId(position: Int): Long
}
