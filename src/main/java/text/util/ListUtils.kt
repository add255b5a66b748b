package text.util

/**
 * Removes the specified range from the list.
 */
internal fun <T> MutableList<T>.removeRange(start: Int, end: Int) {
    // Removes indices start until end, end exclusive, working backwards so lower indices stay
    // valid. Nothing happens when end <= start.
    for (index in end - 1 downTo start) {
        removeAt(index)
    }
}
